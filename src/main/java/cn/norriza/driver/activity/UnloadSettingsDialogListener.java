/*
 * Dialog button listener bound to one DetailActivity.UnloadPermissionListener. On each click it
 * passes the dialog and the button index to that host's openLocationSettings, so the host decides
 * what each button does.
 */
package cn.norriza.driver.activity;

import android.content.DialogInterface;


final class UnloadSettingsDialogListener implements DialogInterface.OnClickListener {

  private final DetailActivity.UnloadPermissionListener host;

  private UnloadSettingsDialogListener(DetailActivity.UnloadPermissionListener host) {
    this.host = host;
  }

  public static DialogInterface.OnClickListener create(DetailActivity.UnloadPermissionListener host) {
    return new UnloadSettingsDialogListener(host);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    host.openLocationSettings(dialog, which);
  }
}
