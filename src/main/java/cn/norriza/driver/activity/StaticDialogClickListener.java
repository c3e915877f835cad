package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog. It calls the static
 * MainActivity.dismissDialog.
 */
final class StaticDialogClickListener implements DialogInterface.OnClickListener {

    private static final StaticDialogClickListener INSTANCE = new StaticDialogClickListener();

    private StaticDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.dismissDialog(dialog, which);
    }
}
