/*
 * Click listener that dismisses the one AlertDialog it was created with; DialogUtils wires it to
 * the notification dialog's button, since that dialog is not cancelable.
 */
package cn.norriza.driver.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    private DismissClickListener( AlertDialog dialog ) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create( AlertDialog dialog ) {
        return new DismissClickListener( dialog );
    }

    @Override
    public void onClick( View v ) {
        dialog.dismiss();
    }
}
