package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Forwards dialog button clicks to onDialogClick of the MainActivity$3 instance it was created
 * with, not to MainActivity itself.
 */
final class MainDialogClickListener3 implements DialogInterface.OnClickListener {

    private final MainActivity$3 activity;

    private MainDialogClickListener3(MainActivity$3 activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity$3 activity) {
        return new MainDialogClickListener3(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onDialogClick(dialog, which);
    }
}
