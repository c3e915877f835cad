package cn.norriza.driver.domain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * A vendor settings screen (auto start, battery, background run) and the guide type that
 * MainActivity shows for it.
 */
public class IntentWrapper {

    public Intent intent;
    public int type;

    public IntentWrapper(Intent intent, int type) {
        this.intent = intent;
        this.type = type;
    }

    /**
     * True when some installed activity answers the intent, i.e. the vendor screen is there.
     */
    public boolean doesActivityExists(Context context) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * Vendor screens may be unexported on some builds, so a refusal is logged, not thrown.
     */
    public void startActivity(Activity activity) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
