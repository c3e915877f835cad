/*
 * Click listener that hands each click, with its view, to MainActivity.dismissReviewSnackbar;
 * create binds the activity and nothing else is stored.
 */
package cn.norriza.driver.activity;

import android.view.View;


final class MainReviewSnackbarListener implements View.OnClickListener {

  private final MainActivity activity;

  private MainReviewSnackbarListener(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainReviewSnackbarListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.dismissReviewSnackbar(view);
  }
}
