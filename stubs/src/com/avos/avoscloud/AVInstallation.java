// Stand-in for LeanCloud's AVInstallation: this device's push installation, its id generated once and kept in SharedPreferences.
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {
    private static final String PREFS = "com.avos.avoscloud.installation";
    private static final String KEY_ID = "installationId";

    private final String installationId;

    private AVInstallation(String installationId) {
        this.installationId = installationId;
    }

    public static synchronized AVInstallation getCurrentInstallation() {
        if (AVOSCloud.applicationContext == null) {
            throw new IllegalStateException("AVOSCloud.initialize has not been called");
        }
        SharedPreferences prefs = AVOSCloud.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return new AVInstallation(id);
    }

    public String getInstallationId() {
        return installationId;
    }

    /** There is no push backend to register with: the installation is kept locally and the callback told on the main thread. */
    public void saveInBackground(final SaveCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(null);
                }
            }
        });
    }
}
