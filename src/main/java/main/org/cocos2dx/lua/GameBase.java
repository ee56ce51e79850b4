/*
 * Acts as the game activity that carries requests from Lua into Android. A caller puts an integer
 * code in Message.what and arguments in the Message data Bundle, and the static handler created in
 * onCreate sends each code to one handler method. Handlers that answer Lua read a luaFunctionId,
 * work out a string, then call that Lua function once on the GL thread and release it. Other
 * handlers pass work to SDK bridge singletons or inherited managers, start system activities
 * through intents, or use the clipboard, the vibrator and a splash image laid over the content
 * view. The static gameActivity and handler are only filled in by onCreate, so static callers need
 * it to have run first.
 */
package main.org.cocos2dx.lua;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import sdk.platform.lua.bridge.AdManager;
import sdk.platform.lua.bridge.DeviceUtils;
import sdk.platform.lua.bridge.NetworkHelper;
import sdk.platform.lua.bridge.PhotoUploader;
import sdk.platform.lua.bridge.PluginManager;
import sdk.platform.lua.bridge.RewardedVideoHelper;
import sdk.platform.lua.bridge.SdkBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GameBase extends CocosActivityBase {

    /**
     * Each new instance overwrites this in onCreate, so it always refers to the GameBase that was
     * created most recently, not necessarily the one a caller started with.
     */
    public static Activity gameActivity;
    /**
     * Shared by showSplash, which creates and adds the view, and hideSplash, which only sets it to
     * GONE and leaves it in the layout.
     */
    private static ImageView splashView;
    /**
     * Built in onCreate with no Looper argument, so it is bound to the main thread's looper;
     * hideSplash posts through it.
     */
    protected static Handler uiHandler;
    /**
     * Senders set Message.what to one of the codes in the switch below and put arguments in the
     * Message data. It is replaced on every onCreate, so a reference kept from earlier can belong
     * to an older activity.
     */
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the static gameActivity is already non-null while the base
        // class initializes. getStringResource and handleDownloadImage read this field.
        gameActivity = this;
        super.onCreate(savedInstanceState);
        uiHandler = new Handler();
        // addContentView places the image over whatever content the activity already holds; it
        // stays there until code 33 reaches hideSplash.
        showSplash();
        // This Handler is also tied to the main thread, so every handler method below runs on the
        // UI thread, not the GL thread where the Lua side runs; that is why answers to Lua go
        // through runOnGLThread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.v("lua handleMessage", msg.toString());
                // Codes that are not listed are dropped without error; codes 31 and 32 both end in
                // the same PluginManager.start() call with no argument.
                switch (msg.what) {
                    case 37:
                        handleNoOp(msg);
                        break;
                    case 5: //login
                        handleLogin(msg);
                        break;
                    case 6: //logout
                        handleLogout();
                        break;
                    case 10:
                        handleReportCustomEvent(msg);
                        break;
                    case 11:
                        handleReportUserId(msg);
                        break;
                    case 12:
                        handleGetMTAMid(msg);
                        break;
                    case 15:
                        handleRateApp(msg);
                        break;
                    case 16: //open url
                        handleOpenUrl(msg);
                        break;
                    case 2: //vibrate
                        vibrate();
                        break;
                    case 20: //send sms
                        handleSendSms(msg);
                        break;
                    case 17:
                        handleCopyFiles(msg);
                        break;
                    case 28://设置横屏 竖屏
                        handleOrientation(msg);
                        break;
                    case 1: //head image
                        handlePickImage(msg);
                        break;
                    case 13:
                        handleDownloadImage(msg);
                        break;
                    case 4: //start plugin by ID
                        handlePluginStartWithId(msg);
                        break;
                    case 41:
                        handleGetDeviceId(msg);
                        break;
                    case 42:
                        handleGetPackageName(msg);
                        break;
                    case 43:
                        handleGetFilesDir(msg);
                        break;
                    case 7:
                        handleGetUuid(msg);
                        break;
                    case 8:
                        handleGetPassword(msg);
                        break;
                    case 9:
                        handleSetPassword(msg);
                        break;
                    case 19:
                        handleShareFacebook(msg);
                        break;
                    case 47:
                        handlePurchase(msg);
                        break;
                    case 23:
                        handleLoadRewardedAd(msg);
                        break;
                    case 24:
                        handleInviteFriends(msg);
                        break;
                    case 25:
                        handleShare(msg);
                        break;
                    case 38:
                        handleShowFacebookAds(msg);
                        break;
                    case 40:
                        handleShowAdsWithMax(msg);
                        break;
                    case 44:
                        handleCheckGoogleConnected(msg);
                        break;
                    case 45:
                        handleQueryNonConsumedPurchase(msg);
                        break;
                    case 46:
                        handleConsumeGoogleGood(msg);
                        break;
                    case 34:
                        copyToClipboard(msg);
                        break;
                    case 35:
                        handleGetClipboardText(msg);
                        break;
                    case 36:
                        clearClipboard(msg);
                        break;
                    case 27:
                        logPayment(msg);
                        break;
                    case 39:
                        logError(msg);
                        break;
                    case 18:
                        handleEmpty(msg);
                        break;
                    case 31:
                        handleShowInterstitialAd(msg);
                        break;
                    case 32:
                        handleShowTestInterstitialAd(msg);
                        break;
                    case 33:
                        hideSplash(msg);
                        break;
                }
            }
        };
    }

    private void handleQueryNonConsumedPurchase(Message msg) {
        // Only starts the query; no Lua function id is read here, so no answer comes back through
        // this method.
        SdkBridge.getInstance(this).queryNonConsumedPurchases();
    }

    private void logError(Message msg) {
        Bundle bundle = msg.getData();
        String error = bundle.getString("errorString");
    }

    private void clearClipboard(Message msg) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                // Clearing is done by replacing the primary clip with an empty plain-text clip;
                // any exception from the clipboard service is swallowed and nothing is reported to
                // Lua.
                ClipData emptyClip = ClipData.newPlainText(null, "");
                clipboardManager.setPrimaryClip(emptyClip);
            } catch (Exception ignored) {
            }
        }
    }

    private void copyToClipboard(Message msg) {
        Bundle bundle = msg.getData();
        // The text to copy comes from the transfer_code key; once setPrimaryClip returns, a short
        // toast confirms the copy to the user.
        String str = bundle.getString("transfer_code");
        // 得到剪贴板管理器
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", str);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(this, "Copy Success", Toast.LENGTH_SHORT).show();
    }

    /**
     * The download runs on a new thread to keep it off the UI thread. The Lua function gets "1" on
     * success or "-1" on failure, on the GL thread, and is then released.
     */
    private void handleDownloadImage(Message msg) {
        Bundle bundle = msg.getData();
        // Bundle.getInt gives 0 when the key is absent, so a request without luaFunctionId targets
        // function id 0.
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        final String url = bundle.getString("url");
        final String path = bundle.getString("path");
        final NetworkHelper downloader = new NetworkHelper(this);
        Thread td = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // downloadFile returns a boolean: true maps to "1" and false to "-1". An
                    // exception thrown during the download is only logged, and in that case the
                    // Lua function is neither called nor released.
                    if (downloader.downloadFile(Cocos2dxActivity.getContext(), url, path)) {
                        ((Cocos2dxActivity) gameActivity).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "1");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                            }
                        });
                    } else {
                        ((Cocos2dxActivity) gameActivity).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "-1");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        td.start();
    }

    private void handlePurchase(Message msg) {
        Bundle bundle = msg.getData();
        String sku = bundle.getString("sku");
        // A missing sku key yields null, which is passed to SdkBridge.purchase unchanged.
        SdkBridge.getInstance(this).purchase(sku);
    }

    private void handleGetDeviceId(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        try {
            // The ANDROID_ID value is read before posting, so the GL-thread Runnable only forwards
            // it to Lua and releases the function.
            final String id = Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, id);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGetClipboardText(Message msg) {
        Bundle bundle = msg.getData();
        // ①获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // ②获取剪贴板的剪贴数据集：
        ClipData clipData = cm.getPrimaryClip();
        // Lua is answered only when a clip with at least one item exists; an empty clipboard sends
        // no callback at all.
        if (clipData != null && clipData.getItemCount() > 0) {
            // ③从数据集中获取（粘贴）第一条文本数据：
            ClipData.Item item = clipData.getItemAt(0);
            // Stays empty when the first item is null or carries no text, such as a clip holding
            // only a URI, so Lua then receives an empty string.
            String result = "";
            if (item != null) {
                try {
                    CharSequence str = item.getText();
                    if (str != null)
                        result = str.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from getText ends the handler before any callback is made.
                    return;
                }
            }
            final int luaFunctionId = bundle.getInt("luaFunctionId");
            final String tmpResult = result;
            try {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, tmpResult);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleCheckGoogleConnected(Message msg) {
        SdkBridge.getInstance(this).checkConnected();
    }

    private void handleGetFilesDir(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        try {
            // String concatenation turns the File into its path text, and a null File into the
            // text null instead of throwing.
            final String dir = "" + getFilesDir();
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, dir);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGetPackageName(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        try {
            final String name = getPackageName();
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, name);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGetPassword(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        try {
            // If getPassword throws, the error is logged and this function id gets no answer.
            final String password = DeviceUtils.getPassword();
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, password);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGetUuid(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        // Unlike the getters above, this call has no try block, so an exception from getUuid
        // propagates out of handleMessage.
        final String uuid = DeviceUtils.getUuid();
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, uuid);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
            }
        });
    }

    private void handleSetPassword(Message msg) {
        Bundle bundle = msg.getData();
        // A missing pwd key passes null to DeviceUtils.setPassword; errors are only logged and
        // nothing is reported to Lua.
        String pwd = bundle.getString("pwd");
        try {
            DeviceUtils.setPassword(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleConsumeGoogleGood(Message msg) {
        Bundle bundle = msg.getData();
        String token = bundle.getString("token");
        SdkBridge.getInstance(this).consume(token);
    }

    private void handleOpenUrl(Message msg) {
        Bundle bundle = msg.getData();
        // Whatever URI Lua sends goes into an ACTION_VIEW intent. startActivity is not wrapped in
        // a try block here, so an ActivityNotFoundException for a URI that no app handles
        // propagates out of handleMessage.
        String app_url = bundle.getString("url");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(app_url);
        intent.setData(content_url);
        startActivity(intent);
    }

    private void handleRateApp(Message msg) {
        Bundle bundle = msg.getData();
        String app_url = bundle.getString("url", "");
        if (!app_url.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + app_url));
            startActivity(intent);
        } else {
            String packageName = getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Entries alternate between off and on times in milliseconds: wait 100, vibrate 400, wait
        // 100, vibrate 400. A repeat index of -1 plays the pattern once.
        long[] pattern = new long[]{100, 400, 100, 400};
        vibrator.vibrate(pattern, -1);
    }

    private void handleSendSms(Message msg) {
        Bundle bundle = msg.getData();
        String sms = bundle.getString("sms");
        String body = bundle.getString("content");
        Intent intent;
        // A non-empty number opens a compose screen addressed through smsto: with the content as
        // sms_body; an empty number opens the default messaging app with no recipient or text.
        if (sms.length() > 0) {
            intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + sms));
            intent.putExtra("sms_body", body);
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("vnd.android-dir/mms-sms");
        }
        // A failure to start the activity, for example when no app handles the intent, is only
        // logged.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCopyFiles(Message msg) {
        Bundle bundle = msg.getData();
        String oldPath1 = bundle.getString("path1");
        String newPath1 = bundle.getString("path2");
        String oldPath2 = bundle.getString("file1");
        String newPath2 = bundle.getString("file2");
        try {
            // The four values are passed by position in the order path1, path2, file1, file2; any
            // exception is only logged and Lua is not told.
            DeviceUtils.copyFiles(oldPath1, newPath1, oldPath2, newPath2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a manager exists, it takes over the Lua function. Without one, the function is released
     * without being called, so the handle is not left behind. The same rule applies in
     * handleLoadRewardedAd, handleLogin and handleShareFacebook.
     */
    private void handleInviteFriends(Message msg) {
        Bundle bundle = msg.getData();
        String userToken = bundle.getString("userToken");
        int luaFunctionId = bundle.getInt("luaFunctionId");
        if (inviteManager != null) {
            inviteManager.inviteFriends(userToken, luaFunctionId);
        } else {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
        }
    }

    private void handleOrientation(Message msg) {
        Bundle bundle = msg.getData();
        String orientation = bundle.getString("orientation");

        // Matching is exact and case-sensitive; any value other than portrait or landscape changes
        // nothing and calls no Lua function.
        if (orientation.equals("portrait")) {
            // Updates the inherited portrait flag, requests the matching fixed orientation, then
            // tells Lua through a global function named for the mode, called with an empty string.
            portrait = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("orientation_portrait", "");
                }
            });
        } else if (orientation.equals("landscape")) {
            portrait = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("orientation_landscape", "");
                }
            });
        }
    }

    private void handlePickImage(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        final String url = bundle.getString("url");

        final int uid = bundle.getInt("uid");
        final int picType = bundle.getInt("type");
        // All four values go to PhotoUploader.launchHeadPhotoEdit together with the Lua function
        // id, so any answer to Lua has to come from there; missing int keys read as 0.
        PhotoUploader.launchHeadPhotoEdit(url, uid, picType, luaFunctionId);
    }

    public void handleShowInterstitialAd(Message msg) {
        PluginManager.getInstance().start();
    }

    public void handleShowTestInterstitialAd(Message msg) {
        PluginManager.getInstance().start();
    }

    public void handlePluginStartWithId(Message msg) {
        Bundle bundle = msg.getData();
        int luaFunctionId = bundle.getInt("luaFunctionId");
        // Passes the Lua function id, unlike the start() call with no argument used for codes 31
        // and 32.
        PluginManager.getInstance().start(luaFunctionId);
    }


    public void showSplash() {
        splashView = new ImageView(this);
        // The drawable is looked up by name at run time, so a missing splash_bg resource gives id
        // 0 instead of a build error.
        splashView.setImageResource(getDrawableId("splash_bg"));
        // CENTER_INSIDE keeps the aspect ratio and only scales down, so the whole image fits
        // inside the full-size view.
        splashView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addContentView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    public void hideSplash(Message msg) {
        // Posting through uiHandler makes the change on the main thread even when hideSplash is
        // called from another thread; the null check covers a call made before showSplash has run.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (splashView != null) {
                    splashView.setVisibility(View.GONE);
                }
            }
        });
    }

    public int getDrawableId(String image) {
        Log.i("ACTIVITY", getPackageName());
        // getIdentifier returns 0 when this package has no resource of that name and type.
        return getResources().getIdentifier(image, "drawable", getPackageName());
    }

    private void handleLoadRewardedAd(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        if (rewardedAdManager != null) {
            rewardedAdManager.loadRewardedAd(luaFunctionId);
        } else {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
        }
    }

    public void handleLogin(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        if (loginManager != null) {
            loginManager.startLogin(luaFunctionId);
        } else {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
        }
    }

    public void handleShowAdsWithMax(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        // The Lua function id is handed to the AdManager singleton, and this method does not
        // release it.
        AdManager.getInstance().show(luaFunctionId);
    }

    private void handleShareFacebook(Message msg){
        Bundle bundle = msg.getData();
        String fileName = bundle.getString("path");
        int type = bundle.getInt("type");
        int luaFunctionId = bundle.getInt("luaFunctionId");
        if (shareManager != null) {
            shareManager.share(fileName, type, luaFunctionId);
        } else {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
        }
    }

    private void handleShare(Message msg) {
        Bundle bundle = msg.getData();
        String message = bundle.getString("message");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share Game");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The text/plain SEND intent is wrapped in a chooser, so the user picks the target app
        // each time; the message key becomes EXTRA_TEXT under a fixed subject.
        startActivity(Intent.createChooser(intent, "Share To:"));
    }

    public void handleShowFacebookAds(Message msg) {
        Bundle bundle = msg.getData();
        final int luaFunctionId = bundle.getInt("luaFunctionId");
        // RewardedVideoHelper is initialized in GameApplication.onCreate, which runs before any
        // activity is created, so showAd can be called here directly.
        RewardedVideoHelper.showAd(luaFunctionId);
    }

    public static String getStringResource(String key) {
        // Static so callers without an activity reference can use it, which needs onCreate to have
        // set gameActivity. A key with no string resource gives id 0, and getString(0) throws
        // Resources.NotFoundException.
        Log.i("ACTIVITY", gameActivity.getPackageName());
        int stringId = gameActivity.getResources().getIdentifier(key, "string", gameActivity.getPackageName());
        return gameActivity.getResources().getString(stringId);
    }

    public void handleLogout() {
        // No Lua function is involved, so when loginManager is null the request is simply dropped.
        if (loginManager != null) {
            loginManager.logout();
        }
    }

    private void handleGetMTAMid(Message msg) {
    }

    private void handleReportCustomEvent(Message msg) {
    }

    private void handleReportUserId(Message msg) {
    }

    public void handleNoOp(Message msg) {
    }

    public void handleEmpty(Message msg) {
    }

    private void logPayment(Message msg) {
        Bundle bundle = msg.getData();
        final double money = bundle.getDouble("money");
        final String currency = bundle.getString("currency");
        final String orderId = bundle.getString("orderId");
    }
}
