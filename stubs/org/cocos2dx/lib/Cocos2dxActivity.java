package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's activity. There is no GL view and no GL thread here: the
 * content is a plain empty layout where the GL view would be, and runOnGLThread runs its Runnable
 * on the main thread.
 */
public class Cocos2dxActivity extends Activity {
    private static Context context;
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(new FrameLayout(this));
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
