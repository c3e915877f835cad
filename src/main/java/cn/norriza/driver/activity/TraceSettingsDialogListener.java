package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Passes the dialog and the "which" value of the click unchanged to openLocationSettings of
 * DetailActivity.TracePermissionListener.
 */
final class TraceSettingsDialogListener implements DialogInterface.OnClickListener {
    private final DetailActivity.TracePermissionListener host;

    private TraceSettingsDialogListener(DetailActivity.TracePermissionListener host) {
        this.host = host;
    }

    public static DialogInterface.OnClickListener create(DetailActivity.TracePermissionListener host) {
        return new TraceSettingsDialogListener(host);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.openLocationSettings(dialog, which);
    }
}
