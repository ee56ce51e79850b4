/*
 * Downloads a file over HTTP or HTTPS to a local path, going through the carrier's default HTTP
 * proxy when the active network is mobile. The constructor installs a process-wide default
 * hostname verifier that delegates to the previous default. downloadFile refreshes the proxy
 * setting, opens the connection with 30-second timeouts, streams the body to disk, and reports
 * success as a boolean.
 */
package sdk.platform.lua.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class NetworkHelper {
    Context context;
    /**
     * detectProxy sets this anew for each download, so it follows the network type.
     */
    Proxy proxy = null;

    public NetworkHelper(Context context) {
        this.context = context;
        installHostnameVerifier();
    }

    /**
     * Resets proxy to null first, so Wi-Fi or no active network always gets a direct connection. A
     * proxy is set only when the active network is mobile and a default proxy host is configured.
     */
    private void detectProxy() {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conManager.getActiveNetworkInfo();
        proxy = null;
        if (info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String proxyHost = android.net.Proxy.getDefaultHost();
            int proxyPort = android.net.Proxy.getDefaultPort();
            if (proxyHost != null) {
                InetSocketAddress sa = new InetSocketAddress(proxyHost, proxyPort);
                proxy = new Proxy(Proxy.Type.HTTP, sa);
            }
        }
    }

    /**
     * Replaces the default for every later HttpsURLConnection in the process. Because the new
     * verifier only forwards to the one captured here, each hostname check gives the same answer
     * as before.
     */
    private void installHostnameVerifier() {
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HostnameVerifier verifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return defaultVerifier.verify(hostname, session);
            }
        };
        HttpsURLConnection.setDefaultHostnameVerifier(verifier);
    }

    /**
     * Returns false on any exception, including a malformed URL, a timeout, or an HTTP status of
     * 400 or above, where getInputStream throws. The streams and the connection are closed either way.
     */
    public boolean downloadFile(Context context, String serverPath, String filePath) {
        boolean result = true;
        detectProxy();
        try {
            URL url = new URL(serverPath);
            HttpURLConnection conn = null;
            if (proxy != null) {
                conn = (HttpURLConnection) url.openConnection(proxy);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            // Both timeouts are in milliseconds, so each one is 30 seconds.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            conn.connect();

            try (InputStream is = conn.getInputStream()) {
                byte[] bytes = new byte[1024];
                int len = 0;
                File localFile = new File(filePath);
                // createNewFile leaves an existing file in place, and FileOutputStream then
                // truncates it, so the old content is replaced.
                localFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(localFile)) {
                    // read returns -1 at end of stream, which ends the loop. Each pass writes only
                    // the len bytes just read, at most 1024.
                    while ((len = is.read(bytes)) > 0) {
                        fos.write(bytes, 0, len);
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

}
