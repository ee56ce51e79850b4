/*
 * Bridges Facebook login to Lua. login registers a callback with the shared LoginManager,
 * startLogin stores the Lua function id and opens the read-permission login, and the hosting
 * activity must pass its results through onActivityResult for that callback to fire. Each outcome
 * goes to the stored Lua function on the GL thread, which then releases it: a JSON token on
 * success, "User Cancel" on cancel, or the exception text on error. login must run before
 * startLogin or onActivityResult, because it sets the activity and the callback manager they use.
 */
package sdk.platform.lua.bridge;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import main.org.cocos2dx.lua.CocosActivityBase;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLogin {
    CallbackManager callbackManager;
    CocosActivityBase gameActivity;
    /**
     * Static, so every instance shares one pending Lua callback, and a second startLogin before
     * the first finishes overwrites it.
     */
    static int luaCallbackId ;
    public void login(CocosActivityBase activity){
        gameActivity = activity;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                sendAccessToken(loginResult.getAccessToken());
            }
            @Override
            public void onCancel() {
                // Lua code must run on the GL thread, so the call is queued there. Releasing the
                // function right after means each id serves exactly one result.
                gameActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"User Cancel");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                    }
                });
            }
            @Override
            public void onError(final FacebookException error) {
                gameActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,error.toString());
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                    }
                });
            }
        });
    }
    /**
     * Sends, for example, {"fb_id":"123","fb_token":"abc"} as a JSON string. If building it throws
     * JSONException, Lua gets "-1" instead.
     */
    private void sendAccessToken(final AccessToken accessToken)
    {
        JSONObject result = new JSONObject();
        try {
            result.put("fb_id", accessToken.getUserId());
            result.put("fb_token", accessToken.getToken());
            final String resultString = result.toString();
            gameActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,resultString);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                }
            });
        } catch (final JSONException e) {
            gameActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"-1");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                }
            });
        }
    }

    public void startLogin(int luaFunctionId) {
        luaCallbackId = luaFunctionId;
        // Logging out first clears any current access token, so each call goes through the login
        // flow again instead of reusing a session.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(gameActivity,Arrays.asList("public_profile"));
    }

    public void logout(){
        LoginManager.getInstance().logOut();
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager is null until login has run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
