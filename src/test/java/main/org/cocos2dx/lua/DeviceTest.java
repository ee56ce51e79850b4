package main.org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

public class DeviceTest extends GameTestBase {

    private File dir(String name) {
        return new File(game.getFilesDir(), name);
    }

    @Test
    public void savedPasswordComesBackAndIsEmptyBeforeAnySave() throws Exception {
        LuaCall.initPasswordPath(dir("one").getPath(), dir("two").getPath(), "a.dat", "b.dat");
        LuaCall.getPassword(71);
        assertEquals(Arrays.asList("call 71 ", "release 71"), answers(71));
        LuaCall.savePassword("s3cret");
        LuaCall.getPassword(72);
        assertEquals(Arrays.asList("call 72 s3cret", "release 72"), answers(72));
        assertEquals("s3cret", new String(Files.readAllBytes(new File(dir("two"), "b.dat").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void lostCopyIsRestoredAndEitherCopyAnswers() throws Exception {
        File first = new File(dir("first"), "a.dat");
        File second = new File(dir("second"), "b.dat");
        LuaCall.initPasswordPath(dir("first").getPath(), dir("second").getPath(), "a.dat", "b.dat");
        LuaCall.savePassword("keep-me");
        lua();
        assertTrue(second.delete());
        LuaCall.initPasswordPath(dir("first").getPath(), dir("second").getPath(), "a.dat", "b.dat");
        lua();
        assertEquals("keep-me", new String(Files.readAllBytes(second.toPath()), StandardCharsets.UTF_8));
        assertTrue(first.delete());
        LuaCall.getPassword(73);
        assertEquals(Arrays.asList("call 73 keep-me", "release 73"), answers(73));
    }

    @Test
    public void uuidIsTheSameOnEveryCall() {
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "f00d");
        LuaCall.getUUid(74);
        LuaCall.getUUid(75);
        String uuid = UUID.nameUUIDFromBytes("f00d".getBytes(StandardCharsets.UTF_8)).toString();
        assertEquals(Arrays.asList("call 74 " + uuid, "release 74"), answers(74));
        assertEquals(Arrays.asList("call 75 " + uuid, "release 75"), answers(75));
    }

    @Test
    public void macAndSystemInfoAreAnsweredAtOnce() throws Exception {
        assertTrue(LuaCall.getMac().matches("|[0-9a-f]{2}(:[0-9a-f]{2})*"));
        JSONObject info = new JSONObject(LuaCall.getSystemInfo());
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.VERSION.SDK_INT, info.getInt("sdk"));
    }
}
