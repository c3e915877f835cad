package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Passes the dialog and the "which" value of the click unchanged to onDialogClick of
 * DetailActivity$2.
 */
final class DetailDialogClickListener implements DialogInterface.OnClickListener {
    private final DetailActivity$2 activity;

    private DetailDialogClickListener(DetailActivity$2 activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DetailActivity$2 activity) {
        return new DetailDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onDialogClick(dialogInterface, i);
    }
}
