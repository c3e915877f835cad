package cn.norriza.driver.activity;

import android.content.DialogInterface;


final class BelongCompanyDismissListener implements DialogInterface.OnClickListener {

  /**
   * There is no captured state, so one shared instance serves every dialog. Clicks go to the static
   * MainActivity.dismissDialog, which closes the dialog.
   */
  private static final BelongCompanyDismissListener INSTANCE = new BelongCompanyDismissListener();

  private BelongCompanyDismissListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MainActivity.dismissDialog(dialog, which);
  }
}
