package sdk.platform.lua.bridge;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Stand-in for the Unity Ads rewarded video. There is no ad network here: the Lua function handed
 * over is answered once with "-1" and released.
 */
public class RewardedAdManager {
    public void loadRewardedAd(int luaFunctionId) {
        Log.i("RewardedAdManager", "loadRewardedAd " + luaFunctionId + ": no Unity Ads here");
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "-1");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    }
}
