// Stand-in for XdUpdate's XdUpdateAgent (com.xdandroid.xdupdate): reads an update manifest and offers a newer version.
package com.xdandroid.xdupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XdUpdateAgent {

    private static final String TAG = "XdUpdateAgent";

    private final String jsonUrl;

    private XdUpdateAgent(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    /**
     * Fetches the manifest {"versionCode","versionName","url","note",...} off the main thread and,
     * when its versionCode is above the installed one, offers it in a dialog on the main thread.
     */
    public void update(final Activity activity) {
        final int installed = XdUpdateUtils.getVersionCode(activity);
        new Thread(() -> {
            try {
                final JSONObject manifest = new JSONObject(fetch(jsonUrl));
                if (manifest.getInt("versionCode") > installed) {
                    new Handler(Looper.getMainLooper()).post(() -> offer(activity, manifest));
                }
            } catch (Exception e) {
                Log.w(TAG, "update check failed: " + e);
            }
        }, TAG).start();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) { // throws on an HTTP error status
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static void offer(final Activity activity, JSONObject manifest) {
        if (activity.isFinishing()) {
            return;
        }
        final String url = manifest.optString("url");
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + manifest.optString("versionName"))
                .setMessage(manifest.optString("note"))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // The url is only handed to whatever app opens it, unlike XdUpdate, which
                    // downloads the APK itself and starts its installation.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "nothing opens " + url);
                    }
                })
                .show();
    }

    public static class Builder {

        private String jsonUrl;

        public Builder setJsonUrl(String jsonUrl) {
            this.jsonUrl = jsonUrl;
            return this;
        }

        public XdUpdateAgent build() {
            return new XdUpdateAgent(jsonUrl);
        }
    }
}
