package main.org.cocos2dx.lua;

import android.app.Application;
import android.content.Context;

import sdk.platform.lua.bridge.RewardedVideoHelper;

public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, so it is installed before onCreate and before
        // RewardedVideoHelper is initialized.
        app.loader.ContextHelper.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RewardedVideoHelper.initialize(this);
    }
}
