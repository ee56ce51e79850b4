package main.org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import sdk.platform.lua.bridge.NetworkHelper;

public class LuaCallTest extends GameTestBase {

    @Test
    public void googlePlayAndBrowserOpenViewIntents() {
        LuaCall.goToGooglePlay("com.example.other");
        assertEquals("market://details?id=com.example.other", nextStarted(game).getDataString());
        LuaCall.goToGooglePlay("");
        Intent own = nextStarted(game);
        assertEquals(Intent.ACTION_VIEW, own.getAction());
        assertEquals("market://details?id=main.org.cocos2dx.lua", own.getDataString());
        LuaCall.goToBrowser("https://example.org/news");
        Intent browser = nextStarted(game);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/news", browser.getDataString());
    }

    @Test
    public void smsGoesToTheNumberOrOpensMessaging() {
        LuaCall.goToSms("5550100", "join me");
        Intent sms = nextStarted(game);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550100", sms.getDataString());
        assertEquals("join me", sms.getStringExtra("sms_body"));
        LuaCall.goToSms("", "join me");
        Intent messaging = nextStarted(game);
        assertEquals(Intent.ACTION_MAIN, messaging.getAction());
        assertEquals("vnd.android-dir/mms-sms", messaging.getType());
        assertNull(messaging.getStringExtra("sms_body"));
    }

    @Test
    public void shareToFriendOffersAChooser() {
        LuaCall.shareToFriend("play with me");
        Intent chooser = nextStarted(game);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("play with me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void luaGetsPackageNameDataPathAndAndroidId() {
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        LuaCall.getPackageName(21);
        LuaCall.getDataPath(22);
        LuaCall.getAndroidId(23);
        assertEquals(Arrays.asList("call 21 main.org.cocos2dx.lua", "release 21"), answers(21));
        assertEquals(Arrays.asList("call 22 " + game.getFilesDir(), "release 22"), answers(22));
        assertEquals(Arrays.asList("call 23 a1b2c3", "release 23"), answers(23));
    }

    @Test
    public void downLoadImageWritesTheFileOrTellsLuaItFailed() throws Exception {
        byte[] image = "image bytes".getBytes(StandardCharsets.UTF_8);
        String url = serve("/head.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        File file = new File(game.getFilesDir(), "head.png");
        LuaCall.downLoadImage(url, file.getPath(), 31);
        assertEquals(Arrays.asList("call 31 1", "release 31"), awaitAnswers(31));
        assertEquals("image bytes", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        LuaCall.downLoadImage(url.replace("head", "missing"), new File(game.getFilesDir(), "missing.png").getPath(), 32);
        assertEquals(Arrays.asList("call 32 -1", "release 32"), awaitAnswers(32));
    }

    @Test
    public void aDownloaderGoesDirectAgainOnceTheCarrierProxyIsGone() throws Exception {
        String url = serve("/head.png", exchange -> {
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('x');
            exchange.close();
        });
        String path = new File(game.getFilesDir(), "head.png").getPath();
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        NetworkHelper downloader = new NetworkHelper(game);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(deadPort));
        try {
            assertFalse(downloader.downloadFile(game, url, path));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(downloader.downloadFile(game, url, path));
    }
}
