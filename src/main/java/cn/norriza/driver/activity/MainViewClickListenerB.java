package cn.norriza.driver.activity;

import android.view.View;


final class MainViewClickListenerB implements View.OnClickListener {

  private final MainActivity activity;

  private MainViewClickListenerB(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainViewClickListenerB(activity);
  }

  @Override
  public void onClick(View view) {
    activity.dismissSnackbarOnClick(view);
  }
}
