package cn.norriza.driver.activity;

import android.content.DialogInterface;


/**
 * Dialog button listener that forwards every click, with the dialog and the pressed button index,
 * to the host.
 */
final class DetailDialogClickListener5 implements DialogInterface.OnClickListener {

  private final DetailActivity$5 host;

  private DetailDialogClickListener5(DetailActivity$5 host) {
    this.host = host;
  }

  public static DialogInterface.OnClickListener create(DetailActivity$5 host) {
    return new DetailDialogClickListener5(host);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    host.onDialogButtonClick(dialog, which);
  }
}
