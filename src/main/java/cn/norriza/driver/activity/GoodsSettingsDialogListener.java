/*
 * Dialog button listener bound to one DetailActivity.GoodsPermissionListener. On each click it
 * passes the dialog and the button index to that host's openLocationSettings, so the host decides
 * what each button does.
 */
package cn.norriza.driver.activity;

import android.content.DialogInterface;


final class GoodsSettingsDialogListener implements DialogInterface.OnClickListener {

  private final DetailActivity.GoodsPermissionListener host;

  private GoodsSettingsDialogListener(DetailActivity.GoodsPermissionListener host) {
    this.host = host;
  }

  public static DialogInterface.OnClickListener create(DetailActivity.GoodsPermissionListener host) {
    return new GoodsSettingsDialogListener(host);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    host.openLocationSettings(dialog, which);
  }
}
