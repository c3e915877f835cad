package cn.norriza.driver.activity;

import android.content.DialogInterface;

import cn.norriza.driver.domain.IntentWrapper;

/**
 * Keeps the IntentWrapper given at creation. On a click it passes that wrapper, with the dialog
 * and the pressed button code, to onHighPowerRunConfirm.
 */
final class MainHighPowerRunConfirmListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    private final IntentWrapper intentWrapper;

    private MainHighPowerRunConfirmListener(MainActivity activity, IntentWrapper intentWrapper) {
        this.activity = activity;
        this.intentWrapper = intentWrapper;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity, IntentWrapper intentWrapper) {
        return new MainHighPowerRunConfirmListener(activity, intentWrapper);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onHighPowerRunConfirm(this.intentWrapper, dialog, which);
    }
}
