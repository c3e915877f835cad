package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Passes the dialog and the "which" value of the click unchanged to openLocationSettings of
 * DetailActivity.TracePermissionListener.
 */
final class TraceSettingsDialogListener implements DialogInterface.OnClickListener {
    private final DetailActivity.TracePermissionListener activity;

    private TraceSettingsDialogListener(DetailActivity.TracePermissionListener activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DetailActivity.TracePermissionListener activity) {
        return new TraceSettingsDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.openLocationSettings(dialogInterface, i);
    }
}
