package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the dialog and the pressed button code to
 * MainActivity.onLogoutConfirm unchanged.
 */
final class MainLogoutConfirmListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    private MainLogoutConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new MainLogoutConfirmListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onLogoutConfirm(dialog, which);
    }
}
