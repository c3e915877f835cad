package cn.norriza.driver.activity;

import android.animation.ValueAnimator;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * Params and height stay fixed for the animator's lifetime. Each frame passes them, with the
 * animator, to animateOkButton, so one params object is shared across all frames.
 */
final class AnimateOkButtonListener implements ValueAnimator.AnimatorUpdateListener {
  private final DetailActivity activity;

  private final AutoLinearLayout.LayoutParams params;

  private final int height;

  private AnimateOkButtonListener(DetailActivity activity,
      AutoLinearLayout.LayoutParams params, int height) {
    this.activity = activity;
    this.params = params;
    this.height = height;
  }

  public static ValueAnimator.AnimatorUpdateListener create(DetailActivity activity,
      AutoLinearLayout.LayoutParams params, int height) {
    return new AnimateOkButtonListener(activity, params, height);
  }

  @Override public void onAnimationUpdate(ValueAnimator animator) {
    activity.animateOkButton(params, height, animator);
  }
}
