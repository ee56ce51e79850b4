/*
 * Shares a link or a photo through the Facebook share dialog and reports the outcome to a Lua
 * function. share stores the Lua function id, builds a fresh callback manager and a dialog bound
 * to shareCallback, then dispatches on type to shareLink or sharePhoto. setGameActivity must come
 * first, since the dialog and every Lua report use that activity. The hosting activity must also
 * pass results through onActivityResult for shareCallback to fire. Each outcome sends "SUCCESS",
 * "USER CANCEL" or the error text on the GL thread and then releases the Lua function.
 */
package sdk.platform.lua.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import main.org.cocos2dx.lua.CocosActivityBase;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class FacebookShare {

    /**
     * Static and shared by all instances, so each share call overwrites the pending id.
     */
    static int luaCallbackId;
    CallbackManager callbackManager;
    CocosActivityBase gameActivity;
    private ShareDialog shareDialog;
    public void setGameActivity(CocosActivityBase activity){
        gameActivity = activity;
    }


    /**
     * shareDialog is created only in share, so this method and shareLink expect share to have run
     * first. The path goes through Uri.parse and back to a string before it is decoded with
     * default options.
     */
    public void sharePhoto(String photoPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        String filePath = Uri.parse(photoPath).toString();
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        SharePhoto.Builder builder = new SharePhoto.Builder();
        builder.setBitmap(bitmap);
        SharePhoto photo = builder.build();
        SharePhotoContent.Builder content = new SharePhotoContent.Builder();
        content.addPhoto(photo);
        // When the dialog cannot show photo content, nothing is shown and no Lua callback fires.
        // shareLink behaves the same way for link content.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            shareDialog.show(content.build());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Guarded because callbackManager stays null until the first share call.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void shareLink(String url) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            ShareLinkContent content = builder.setContentUrl(Uri.parse(url)).build();
            shareDialog.show(content);
        }
    }
    /**
     * type 1 shares photoPath as a link URL, and 2 shares it as a photo file. Any other value
     * sets up the dialog but shows nothing.
     */
    public void share(String photoPath,int type,int luaFunctionId) {
        luaCallbackId = luaFunctionId;
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(gameActivity);
        // 10010 becomes the dialog's request code, so results arriving with it are routed to
        // shareCallback through callbackManager.
        shareDialog.registerCallback(callbackManager, shareCallback, 10010);
        if(type == 1){
            shareLink(photoPath);
        }else if(type == 2){
            sharePhoto(photoPath);
        }
    }

    /********分享相关*******/
    private final FacebookCallback shareCallback = new FacebookCallback() {
        @Override
        public void onCancel() {
            Log.i("FBSHARE", "onCancel");
            gameActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"USER CANCEL");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackId);
                }
            });
        }

        @Override
        public void onSuccess(Object data) {
            Log.i("FBSHARE", "OPEN SUCCESS");
            gameActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,"SUCCESS");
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
    };

}
