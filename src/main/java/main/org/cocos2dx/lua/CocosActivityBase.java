package main.org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.platform.lua.bridge.FacebookLogin;
import sdk.platform.lua.bridge.FacebookShare;
import sdk.platform.lua.bridge.InviteManager;
import sdk.platform.lua.bridge.RewardedAdManager;
import sdk.platform.lua.bridge.RewardedVideoHelper;

/**
 * The game's activity base. It creates the managers that GameBase hands Lua functions to, and
 * forwards activity results to them.
 */
public class CocosActivityBase extends Cocos2dxActivity {

    /** The running game activity, set in onCreate. */
    public static CocosActivityBase activity;
    protected boolean portrait;
    protected FacebookLogin loginManager;
    protected FacebookShare shareManager;
    protected RewardedAdManager rewardedAdManager;
    protected InviteManager inviteManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        loginManager = new FacebookLogin();
        loginManager.login(this);
        shareManager = new FacebookShare();
        shareManager.setGameActivity(this);
        rewardedAdManager = new RewardedAdManager();
        inviteManager = new InviteManager();
        RewardedVideoHelper.createAd(this);
    }

    /**
     * Login and share results go to their managers. A head image that HeadPhotoEditActivity hands
     * back (request 1002, any type but 0) is uploaded here, off the main thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loginManager.onActivityResult(requestCode, resultCode, data);
        shareManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HeadPhotoEditActivity.uploadImage(data.getStringExtra("strUploadUrl"), data.getIntExtra("mUid", 0),
                                data.getIntExtra("mType", 0), data.getIntExtra("mLuaFunctionId", 0),
                                MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
