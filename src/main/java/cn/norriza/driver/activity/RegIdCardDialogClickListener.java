/*
 * Click listener tied to one AlertDialog rather than to an activity. Each click passes that dialog
 * and the clicked view to the static RegIdCardActivity.handleDialogClick.
 */
package cn.norriza.driver.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;


final class RegIdCardDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    private RegIdCardDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AlertDialog dialog) {
        return new RegIdCardDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        RegIdCardActivity.handleDialogClick(dialog, view);
    }
}
