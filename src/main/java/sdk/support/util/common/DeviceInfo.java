package sdk.support.util.common;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Device facts that Lua asks for directly and gets back at once.
 */
public class DeviceInfo {

    /**
     * The hardware address of wlan0, else of the first interface that has one, as lower-case hex
     * pairs joined by ':'; "" when none has.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while ((mac == null || mac.length == 0) && interfaces.hasMoreElements()) {
                mac = interfaces.nextElement().getHardwareAddress();
            }
            StringBuilder address = new StringBuilder();
            for (int i = 0; mac != null && i < mac.length; i++) {
                address.append(i == 0 ? "" : ":").append(String.format("%02x", mac[i]));
            }
            return address.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A JSON object with the device's model, manufacturer, Android release and SDK level.
     */
    public static String getDeviceInfoJson() {
        JSONObject info = new JSONObject();
        try {
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("release", Build.VERSION.RELEASE);
            info.put("sdk", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
