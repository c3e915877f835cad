/*
 * Snackbar action click handler: create captures MainActivity, and each click calls its
 * openRegBasic with the clicked view.
 */
package cn.norriza.driver.activity;

import android.view.View;

final class MainRefillSnackbarListener implements View.OnClickListener {

    private final MainActivity activity;

    private MainRefillSnackbarListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainRefillSnackbarListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openRegBasic(view);
    }
}
