/*
 * Click handler holding one AlertDialog from create; each click passes that dialog and the clicked
 * view to the static RegBasicActivity.dismissDialog, so no activity reference is kept.
 */
package cn.norriza.driver.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class RegBasicDialogClickListener implements View.OnClickListener {

    private final AlertDialog alertDialog;

    private RegBasicDialogClickListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public static View.OnClickListener create(AlertDialog alertDialog) {
        return new RegBasicDialogClickListener(alertDialog);
    }

    @Override
    public void onClick(View view) {
        RegBasicActivity.dismissDialog(this.alertDialog, view);
    }
}
