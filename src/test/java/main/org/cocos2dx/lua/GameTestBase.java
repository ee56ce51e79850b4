package main.org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.platform.lua.bridge.RewardedVideoHelper;

/** Starts the app as Android does: the splash, and after its second the game activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected SplashActivity splash;
    protected Intent gameIntent;
    protected GameBase game;
    private HttpServer server;

    @Before
    public void startApp() {
        Cocos2dxLuaJavaBridge.calls.clear();
        RewardedVideoHelper.loadAttempts = 0; // as in a new process
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        gameIntent = shadowOf(splash).getNextStartedActivity();
        game = Robolectric.buildActivity(GameBase.class, gameIntent).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs what waits on the main thread, and gives all that Lua got. */
    protected List<String> lua() {
        shadowOf(getMainLooper()).idle();
        return new ArrayList<>(Cocos2dxLuaJavaBridge.calls);
    }

    /** What Lua function id got: its answers and its release, in order. */
    protected List<String> answers(int id) {
        List<String> got = new ArrayList<>();
        for (String call : lua()) {
            if (call.startsWith("call " + id + " ") || call.equals("release " + id)) {
                got.add(call);
            }
        }
        return got;
    }

    /** Lets other threads work until id is released, then gives what it got. */
    protected List<String> awaitAnswers(int id) throws InterruptedException {
        for (int i = 0; i < 200 && !lua().contains("release " + id); i++) {
            Thread.sleep(50);
        }
        return answers(id);
    }

    protected Intent nextStarted(Activity activity) {
        lua();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A small PNG image in the app's files. */
    protected File writePng(String name) throws IOException {
        File file = new File(game.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Serves path from an HTTP server on 127.0.0.1 and gives its URL. */
    protected String serve(String path, HttpHandler handler) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        server.createContext(path, handler);
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
