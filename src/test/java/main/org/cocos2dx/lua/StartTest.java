/*
 * Drives the started game through Lua calls and checks what Android reports back. The splash hands
 * over to GameBase and stays on screen until Lua closes it. Vibrate plays a fixed pattern, and the
 * clipboard returns copied text and then empty text once it is cleared. An orientation request
 * turns the screen and tells Lua, except for "auto", which changes nothing.
 */
package main.org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class StartTest extends GameTestBase {

    @Test
    public void appOpensGameBaseAfterTheSplashAndLuaClosesTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals(GameBase.class.getName(), gameIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The splash image is expected to be the last child of the content view, so it is drawn
        // over the game's own layout.
        ImageView splashView = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertNotNull(splashView.getDrawable());
        assertEquals(View.VISIBLE, splashView.getVisibility());

        LuaCall.closeSplash();
        lua();
        assertEquals(View.GONE, splashView.getVisibility());
    }

    @Test
    public void vibratePlaysThePattern() {
        LuaCall.vibrate(1000);
        lua();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // The four steps add up to 1000 ms (100 + 400 + 100 + 400), which matches the length
        // passed to vibrate.
        assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void clipboardCopiesGivesAndClears() {
        LuaCall.copyToClipboard("CODE-42");
        LuaCall.getClipboard(11);
        assertEquals(Arrays.asList("call 11 CODE-42", "release 11"), answers(11));
        LuaCall.clearClipboard();
        LuaCall.getClipboard(12);
        // An empty clipboard is answered with an empty string, so the recorded call ends in a
        // trailing space: "call 12 ".
        assertEquals(Arrays.asList("call 12 ", "release 12"), answers(12));
    }

    @Test
    public void orientationChangeTurnsTheScreenAndTellsLua() {
        LuaCall.orientationChange("portrait");
        assertTrue(lua().contains("global orientation_portrait "));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        LuaCall.orientationChange("landscape");
        assertTrue(lua().contains("global orientation_landscape "));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        // The number of Lua calls is taken before the "auto" request, so any call it added would
        // be caught. The landscape request from before must also stay in place.
        int told = lua().size();
        LuaCall.orientationChange("auto");
        assertEquals(told, lua().size());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
    }
}
