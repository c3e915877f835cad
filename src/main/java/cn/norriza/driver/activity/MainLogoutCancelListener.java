package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog. It calls the static
 * MainActivity.dismissDialog.
 */
final class MainLogoutCancelListener implements DialogInterface.OnClickListener {

    private static final MainLogoutCancelListener INSTANCE = new MainLogoutCancelListener();

    private MainLogoutCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.dismissDialog(dialog, which);
    }
}
