package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Passes the dialog and the "which" value of the click unchanged to openLocationSettings of
 * DetailActivity.ContainerPermissionListener.
 */
final class ContainerSettingsDialogListener implements DialogInterface.OnClickListener {
    private final DetailActivity.ContainerPermissionListener activity;

    private ContainerSettingsDialogListener(DetailActivity.ContainerPermissionListener activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DetailActivity.ContainerPermissionListener activity) {
        return new ContainerSettingsDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.openLocationSettings(dialogInterface, i);
    }
}
