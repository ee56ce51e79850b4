/*
 * Manages one rewarded video ad for Lua, entirely through static state. initialize starts the ad
 * SDK once, and a listener instance records whether that succeeded; createAd then builds the ad
 * and its listener and starts the first load. showAd stores a Lua function id and either shows the
 * loaded ad or reports a failure code, and the listener reports completion or load errors to the
 * same id. Lua receives "0" for a completed video, "-1" for an uninitialized SDK or a load error,
 * "-2" for no loaded ad, and "-3" for an expired ad, each on the GL thread.
 */
package sdk.platform.lua.bridge;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import main.org.cocos2dx.lua.CocosActivityBase;
import main.org.cocos2dx.lua.GameBase;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class RewardedVideoHelper implements AudienceNetworkAds.InitListener {
    private static final String TAG = "RewardedVideoHelper";
    /**
     * True from onAdLoaded until an impression is logged, the video completes, or showAd finds no
     * usable ad.
     */
    public static boolean adReady = false;
    /**
     * 0 means no Lua function is waiting. Most reports release the function and reset this to 0.
     */
    public static int luaCallbackId;
    public static RewardedVideoAd rewardedVideoAd;
    private static RewardedVideoAdListener adListener;
    public static boolean sdkInitialized = false;

    /**
     * Counts loads since the last reset, and loadAd stops at 3. It is reset on completion and in
     * showAd's expired and not-loaded branches.
     */
    public static int loadAttempts = 0;

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new RewardedVideoHelper())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
        // showAd reports -1 until this is true, so a failed initialization blocks every show.
        sdkInitialized = initResult.isSuccess();
    }
    /**
     * Must run before showAd or loadAd, which use rewardedVideoAd and adListener without creating
     * them.
     */
    public static void createAd(Context context) {
        rewardedVideoAd = new RewardedVideoAd(context, GameBase.getStringResource("facebook_ads_id"));
        adListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Retries at once, within the cap. The load from createAd is attempt 1, so two
                // errors in a row bring the count to 3, and after a third error the retry does
                // nothing until showAd resets the counter.
                loadAd();
                if(luaCallbackId != 0){
                    Log.d(getTag(), "Rewarded video ad rewardedVideoAd is onError");
                    CocosActivityBase.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"-1");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                            luaCallbackId = 0;
                        }
                    });
                }
                Log.e(getTag(), "Rewarded video ad failed to load: " + error.getErrorMessage());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(getTag(), "Rewarded video ad is loaded and ready to be displayed!");
                adReady = true;
            }
            @Override
            public void onAdClicked(Ad ad) {
                Log.d(getTag(), "Rewarded video ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                adReady = false;
                Log.d(getTag(), "Rewarded video ad impression logged!");
            }
            @Override
            public void onRewardedVideoCompleted() {
                Log.d(getTag(), "Rewarded video completed!");
                adReady = false;
                loadAttempts = 0;
                if(luaCallbackId != 0){
                    CocosActivityBase.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"0");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                            luaCallbackId = 0;
                        }
                    });
                }
            }
            @Override
            public void onRewardedVideoClosed() {
                Log.d(getTag(), "Rewarded video ad closed!");
                // Starts loading the next ad once the viewer closes this one.
                loadAd();
            }
        };
        loadAd();
    }

    static String getTag() {
        return TAG;
    }
    public static void showAd(int luaFunctionId){
        luaCallbackId = luaFunctionId;
        // The id is stored before this check, so even this failure path reports to it and clears
        // it.
        if(!sdkInitialized ) {
            CocosActivityBase.activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"-1");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                    luaCallbackId = 0;
                }
            });
        }
        else if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            // An ad can be loaded yet expired. It is reported as -3, and a fresh load starts with
            // the counter reset.
            if (rewardedVideoAd.isAdInvalidated()) {
                loadAttempts = 0;
                adReady = false;
                Log.d(TAG, "Rewarded video ad rewardedVideoAd is not AdInvalidated");
                if(luaCallbackId != 0){
                    CocosActivityBase.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"-3");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                            luaCallbackId = 0;
                        }
                    });
                }
                loadAd();
            } else {
                rewardedVideoAd.show();
                // new Handler() binds to the calling thread's Looper, so this needs a thread that
                // has one. If no impression has cleared adReady after 2000 ms, Lua gets -2; the
                // function stays registered, so a later completion can still report 0 to it.
                if(adReady && luaCallbackId != 0){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if(adReady){
                                CocosActivityBase.activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"-2");
                                    }
                                });
                            }
                        }
                    }, 2000);
                }
            }
        } else {
            // Resetting the counter first lets loadAd run even after three failed attempts.
            loadAttempts = 0;
            adReady = false;
            Log.d(TAG, "Rewarded video ad rewardedVideoAd is null or !isloaded");
            if(luaCallbackId != 0){
                CocosActivityBase.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"-2");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                        luaCallbackId = 0;
                    }
                });
            }
            loadAd();
        }
    }
    public static void loadAd(){
        if(loadAttempts < 3){
            ++loadAttempts;
            // Skips the request when an ad is already loaded, though the attempt is still counted.
            if (!rewardedVideoAd.isAdLoaded()) {
                rewardedVideoAd.loadAd(
                        rewardedVideoAd.buildLoadAdConfig()
                                .withAdListener(adListener)
                                .build());
            }
        }
    }
}
