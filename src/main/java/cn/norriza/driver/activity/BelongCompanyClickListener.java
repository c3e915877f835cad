/*
 * Adapts a dialog button click to BelongCompanyActivity. The listener holds the activity passed to
 * create and hands each click, with the dialog and the button index, to its onExitConfirmed.
 */
package cn.norriza.driver.activity;

import android.content.DialogInterface;


final class BelongCompanyClickListener implements DialogInterface.OnClickListener {

  private final BelongCompanyActivity activity;

  private BelongCompanyClickListener(BelongCompanyActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(BelongCompanyActivity activity) {
    return new BelongCompanyClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onExitConfirmed(dialog, which);
  }
}
