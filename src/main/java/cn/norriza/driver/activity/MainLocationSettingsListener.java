package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Forwards dialog button clicks to openLocationSettings of the MainActivity.TracePermissionListener
 * it was created with, not to MainActivity itself.
 */
final class MainLocationSettingsListener implements DialogInterface.OnClickListener {

    private final MainActivity.TracePermissionListener permissionListener;

    private MainLocationSettingsListener(MainActivity.TracePermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public static DialogInterface.OnClickListener create(MainActivity.TracePermissionListener permissionListener) {
        return new MainLocationSettingsListener(permissionListener);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.permissionListener.openLocationSettings(dialog, which);
    }
}
