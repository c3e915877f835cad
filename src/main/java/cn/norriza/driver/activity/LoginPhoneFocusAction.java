package cn.norriza.driver.activity;


import rx.functions.Action1;

final class LoginPhoneFocusAction implements Action1 {

  private final LoginActivity activity;

  private LoginPhoneFocusAction(LoginActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(LoginActivity activity) {
    return new LoginPhoneFocusAction(activity);
  }

  @Override
  public void call(Object o) {
    activity.onPhoneFocusChanged((Boolean) o);
  }
}
