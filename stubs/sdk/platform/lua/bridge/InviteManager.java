package sdk.platform.lua.bridge;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Stand-in for the friend-invite service. There is no invite service here: nothing is sent, and
 * the Lua function handed over is answered once with "-1" and released.
 */
public class InviteManager {
    public void inviteFriends(String userToken, int luaFunctionId) {
        Log.i("InviteManager", "inviteFriends " + luaFunctionId + ": no invite service here");
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "-1");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    }
}
