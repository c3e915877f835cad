package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Passes the dialog and the "which" value of the click unchanged to openLocationSettings of
 * DetailActivity.ContainerPermissionListener.
 */
final class ContainerSettingsDialogListener implements DialogInterface.OnClickListener {
    private final DetailActivity.ContainerPermissionListener host;

    private ContainerSettingsDialogListener(DetailActivity.ContainerPermissionListener host) {
        this.host = host;
    }

    public static DialogInterface.OnClickListener create(DetailActivity.ContainerPermissionListener host) {
        return new ContainerSettingsDialogListener(host);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.openLocationSettings(dialog, which);
    }
}
