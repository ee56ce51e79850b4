package main.org.cocos2dx.lua;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host here, Robolectric (not a test; the README's start command runs it):
 * GameApplication, the splash and its second, then GameBase with the splash over the game view.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends GameTestBase {

    @Test
    public void start() throws Exception {
        View window = game.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("On screen: " + game.getClass().getName() + " (splash finished: " + splash.isFinishing()
                + "); screenshot: " + file.getAbsolutePath());
    }
}
