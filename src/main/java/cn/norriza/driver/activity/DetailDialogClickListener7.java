package cn.norriza.driver.activity;

import android.content.DialogInterface;


/**
 * Dialog button listener that forwards every click, with the dialog and the pressed button index,
 * to the host.
 */
final class DetailDialogClickListener7 implements DialogInterface.OnClickListener {

  private final DetailActivity$7 host;

  private DetailDialogClickListener7(DetailActivity$7 host) {
    this.host = host;
  }

  public static DialogInterface.OnClickListener create(DetailActivity$7 host) {
    return new DetailDialogClickListener7(host);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    host.onDialogButtonClick(dialog, which);
  }
}
