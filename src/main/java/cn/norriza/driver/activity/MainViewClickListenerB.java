package cn.norriza.driver.activity;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class MainViewClickListenerB implements View.OnClickListener {

  private final MainActivity activity;

  private MainViewClickListenerB(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainViewClickListenerB(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
    activity.dismissSnackbarOnClick(view);
  }
}
