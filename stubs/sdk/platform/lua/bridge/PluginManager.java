package sdk.platform.lua.bridge;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Stand-in for the AdMob plug-in. There is no ad network here: nothing is shown, and a Lua
 * function handed over is answered once with "-1" and released.
 */
public class PluginManager {
    private static final String TAG = "PluginManager";
    private static final PluginManager instance = new PluginManager();

    public static PluginManager getInstance() {
        return instance;
    }

    public void start() {
        Log.i(TAG, "start: no AdMob here, nothing shown");
    }

    public void start(int luaFunctionId) {
        Log.i(TAG, "start " + luaFunctionId + ": no AdMob here");
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "-1");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    }
}
