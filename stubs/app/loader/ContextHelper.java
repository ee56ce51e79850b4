package app.loader;

import android.content.Context;

/**
 * Stand-in for the class loader installer that the app starts in attachBaseContext. This runtime
 * loads every class itself, so there is nothing to install.
 */
public class ContextHelper {
    public static void install(Context context) {
    }
}
