/*
 * Click listener that hands the clicked view to MainActivity.dismissFrozenSnackbar. The activity
 * stays reachable for as long as a view holds this listener.
 */
package cn.norriza.driver.activity;

import android.view.View;


final class MainFrozenSnackbarListener implements View.OnClickListener {

  private final MainActivity activity;

  private MainFrozenSnackbarListener(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainFrozenSnackbarListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.dismissFrozenSnackbar(view);
  }
}
