package cn.norriza.driver.activity;

import android.content.DialogInterface;

import cn.norriza.driver.domain.IntentWrapper;

/**
 * Keeps the IntentWrapper given at creation. On a click it passes that wrapper, with the dialog
 * and the pressed button code, to onScreenOffRunConfirm.
 */
final class MainScreenOffRunConfirmListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    private final IntentWrapper intentWrapper;

    private MainScreenOffRunConfirmListener(MainActivity activity, IntentWrapper intentWrapper) {
        this.activity = activity;
        this.intentWrapper = intentWrapper;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity, IntentWrapper intentWrapper) {
        return new MainScreenOffRunConfirmListener(activity, intentWrapper);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onScreenOffRunConfirm(this.intentWrapper, dialog, which);
    }
}
