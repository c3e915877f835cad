package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Binds the flag when the dialog is built so the button click hands it back to the activity along
 * with the dialog and button.
 */
final class LoginConfirmListener implements DialogInterface.OnClickListener {
  private final CheckLoginActivity activity;
  private final boolean flag;

  private LoginConfirmListener(CheckLoginActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  public static DialogInterface.OnClickListener create(CheckLoginActivity activity, boolean flag) {
    return new LoginConfirmListener(activity, flag);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.onDialogButtonClick(flag, dialog, which);
  }
}
