/*
 * Rx action that passes each emitted Boolean focus flag unchanged to
 * LoginActivity.onPhoneFocusChanged; it keeps only the activity reference.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

final class LoginPhoneFocusAction implements Action1<Boolean> {

  private final LoginActivity activity;

  private LoginPhoneFocusAction(LoginActivity activity) {
    this.activity = activity;
  }

  public static Action1<Boolean> create(LoginActivity activity) {
    return new LoginPhoneFocusAction(activity);
  }

  @Override
  public void call(Boolean hasFocus) {
    activity.onPhoneFocusChanged(hasFocus);
  }
}
