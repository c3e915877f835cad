package cn.norriza.driver.activity;

import android.content.DialogInterface;

import cn.norriza.driver.domain.IntentWrapper;


/**
 * Binds one IntentWrapper at creation so the button click can act on it. The click goes to
 * onBatteryOptimizationConfirm with the dialog and button index.
 */
final class MainBatteryOptimizationConfirmListener implements DialogInterface.OnClickListener {

  private final MainActivity activity;

  private final IntentWrapper wrapper;

  private MainBatteryOptimizationConfirmListener(MainActivity activity, IntentWrapper wrapper) {
    this.activity = activity;
    this.wrapper = wrapper;
  }

  public static DialogInterface.OnClickListener create(MainActivity activity, IntentWrapper wrapper) {
    return new MainBatteryOptimizationConfirmListener(activity, wrapper);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onBatteryOptimizationConfirm(wrapper, dialog, which);
  }
}
