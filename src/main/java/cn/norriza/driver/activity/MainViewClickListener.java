package cn.norriza.driver.activity;

import android.view.View;


final class MainViewClickListener implements View.OnClickListener {

  private final MainActivity activity;

  private MainViewClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.dismissSnackbarOnAction(view);
  }
}
