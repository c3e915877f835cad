package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Forwards dialog button clicks to onDialogClick of the MainActivity.TracePermissionListener it
 * was created with, not to MainActivity itself.
 */
final class MainLocationSettingsListener implements DialogInterface.OnClickListener {

    private final MainActivity.TracePermissionListener activity;

    private MainLocationSettingsListener(MainActivity.TracePermissionListener activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity.TracePermissionListener activity) {
        return new MainLocationSettingsListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onDialogClick(dialog, which);
    }
}
