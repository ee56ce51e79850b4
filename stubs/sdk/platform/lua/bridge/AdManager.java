package sdk.platform.lua.bridge;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Stand-in for AppLovin MAX. There is no ad network here: the Lua function handed over is
 * answered once with "-1" and released.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void show(int luaFunctionId) {
        Log.i("AdManager", "show " + luaFunctionId + ": no AppLovin MAX here");
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "-1");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    }
}
