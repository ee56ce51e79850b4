/*
 * Opens the head-photo edit screen for a Lua caller, passing the upload URL, user id, type, Lua
 * function id and action as intent extras. While uploading is true, it instead reports "2" to the
 * Lua function on the GL thread and releases it.
 */
package sdk.platform.lua.bridge;

import android.content.Intent;
import android.os.Bundle;

import main.org.cocos2dx.lua.GameBase;
import main.org.cocos2dx.lua.HeadPhotoEditActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PhotoUploader {
    // Resolve the chooser strings when the class is loaded
    static {
        GameBase.getStringResource("Camera");
        GameBase.getStringResource("Local");
        GameBase.getStringResource("Cancel");
    }
    /**
     * Public and static so other code can mark an upload in progress. Nothing in this class
     * changes it.
     */
    public static boolean uploading = false;
    public static void launchHeadPhotoEdit(String uploadUrl, int uid, int type, final int luaFunctionId){
        if(uploading){
            GameBase.activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId,"2");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                }
            });
            return;
        }
        Intent it = new Intent(Cocos2dxActivity.getContext(), HeadPhotoEditActivity.class);
        Bundle bd = new Bundle();
        bd.putString("uploadUrl",uploadUrl);
        bd.putInt("luaFunctionId",luaFunctionId);
        bd.putInt("uid",uid);
        bd.putInt("type",type);
        // action is always 1.
        bd.putInt("action",1);
        it.putExtras(bd);
        // Started for a result, so the hosting activity's onActivityResult receives request code
        // 1002.
        GameBase.activity.startActivityForResult(it,1002);
    }
}
