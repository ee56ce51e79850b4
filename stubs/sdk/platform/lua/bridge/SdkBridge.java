package sdk.platform.lua.bridge;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Play billing. There is no store here and it answers unpaid: nothing is ever
 * bought or consumed, and no call makes it paid. Each request is only logged.
 */
public class SdkBridge {
    private static final String TAG = "SdkBridge";
    private static SdkBridge instance;

    public static synchronized SdkBridge getInstance(Context context) {
        if (instance == null) {
            instance = new SdkBridge();
        }
        return instance;
    }

    public void purchase(String sku) {
        Log.i(TAG, "purchase " + sku + ": unpaid, no store here");
    }

    public void consume(String token) {
        Log.i(TAG, "consume " + token + ": nothing was bought");
    }

    public void checkConnected() {
        Log.i(TAG, "connected: no store here");
    }

    public void queryNonConsumedPurchases() {
        Log.i(TAG, "non-consumed purchases: none");
    }
}
