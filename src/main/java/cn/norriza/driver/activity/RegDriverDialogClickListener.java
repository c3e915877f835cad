/*
 * Keeps only the AlertDialog given to create and, on each click, hands it with the clicked view to
 * the static RegDriverActivity.dismissDialog; no activity is held.
 */
package cn.norriza.driver.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class RegDriverDialogClickListener implements View.OnClickListener {

    private final AlertDialog alertDialog;

    private RegDriverDialogClickListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public static View.OnClickListener create(AlertDialog alertDialog) {
        return new RegDriverDialogClickListener(alertDialog);
    }

    @Override
    public void onClick(View view) {
        RegDriverActivity.dismissDialog(this.alertDialog, view);
    }
}
