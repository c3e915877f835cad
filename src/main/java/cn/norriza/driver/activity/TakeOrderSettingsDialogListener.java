/*
 * Dialog button listener bound to one DetailActivity.TakeOrderPermissionListener. On each click it
 * passes the dialog and the button index to that host's openLocationSettings, leaving all handling
 * of which button was pressed to the host.
 */
package cn.norriza.driver.activity;

import android.content.DialogInterface;


final class TakeOrderSettingsDialogListener implements DialogInterface.OnClickListener {

  private final DetailActivity.TakeOrderPermissionListener host;

  private TakeOrderSettingsDialogListener(DetailActivity.TakeOrderPermissionListener host) {
    this.host = host;
  }

  public static DialogInterface.OnClickListener create(DetailActivity.TakeOrderPermissionListener host) {
    return new TakeOrderSettingsDialogListener(host);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    host.openLocationSettings(dialog, which);
  }
}
