package sdk.platform.lua.bridge;

import android.provider.Settings;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The player's saved password, kept in two files so that one copy survives when the other is
 * lost, and this device's id.
 */
public class DeviceUtils {
    private static File passwordFile1;
    private static File passwordFile2;

    /**
     * Remembers the two places of the password. Where only one of the two files exists, it is
     * copied to the other place.
     */
    public static void copyFiles(String path1, String path2, String file1, String file2) throws IOException {
        passwordFile1 = new File(path1, file1);
        passwordFile2 = new File(path2, file2);
        if (passwordFile1.exists() && !passwordFile2.exists()) {
            write(passwordFile2, read(passwordFile1));
        } else if (passwordFile2.exists() && !passwordFile1.exists()) {
            write(passwordFile1, read(passwordFile2));
        }
    }

    public static void setPassword(String pwd) throws IOException {
        write(passwordFile1, pwd);
        write(passwordFile2, pwd);
    }

    /**
     * The saved password: the first file, else the second, and "" when neither exists.
     */
    public static String getPassword() throws IOException {
        if (passwordFile1 != null && passwordFile1.exists()) {
            return read(passwordFile1);
        }
        if (passwordFile2 != null && passwordFile2.exists()) {
            return read(passwordFile2);
        }
        return "";
    }

    /**
     * The name-based UUID of ANDROID_ID, the same on every call.
     */
    public static String getUuid() {
        String androidId = Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static String read(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        }
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
