package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Binds isFinish when the dialog is built so the button click hands it back to the activity along
 * with the dialog and button.
 */
final class LoginConfirmListener implements DialogInterface.OnClickListener {
  private final CheckLoginActivity activity;
  private final boolean isFinish;

  private LoginConfirmListener(CheckLoginActivity activity, boolean isFinish) {
    this.activity = activity;
    this.isFinish = isFinish;
  }

  public static DialogInterface.OnClickListener create(CheckLoginActivity activity, boolean isFinish) {
    return new LoginConfirmListener(activity, isFinish);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.onDialogButtonClick(isFinish, dialog, which);
  }
}
