package cn.norriza.driver.activity;

import android.content.DialogInterface;

/**
 * Passes the dialog and the "which" value of the click unchanged to onDialogClick of
 * DetailActivity$3.
 */
final class DetailDialogClickListener2 implements DialogInterface.OnClickListener {
    private final DetailActivity$3 activity;

    private DetailDialogClickListener2(DetailActivity$3 activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DetailActivity$3 activity) {
        return new DetailDialogClickListener2(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onDialogClick(dialogInterface, i);
    }
}
