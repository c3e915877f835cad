// Stand-in for the LeanCloud SDK's entry point (com.avos.avoscloud.AVOSCloud): keeps the application context.
package com.avos.avoscloud;

import android.content.Context;

public final class AVOSCloud {
    static Context applicationContext;

    private AVOSCloud() {
    }

    public static void initialize(Context context, String appId, String appKey) {
        // There is no LeanCloud backend here, so the keys are not used.
        applicationContext = context.getApplicationContext();
    }
}
