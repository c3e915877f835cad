package cn.norriza.driver.activity;

import android.animation.ValueAnimator;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * The params and originalWidth stay fixed for the animator's lifetime. Each frame passes them,
 * with the animator, to animateOkButton, so one params object is shared across all frames.
 */
final class AnimateOkButtonListener implements ValueAnimator.AnimatorUpdateListener {
  private final DetailActivity activity;

  private final AutoLinearLayout.LayoutParams params;

  private final int originalWidth;

  private AnimateOkButtonListener(DetailActivity activity,
      AutoLinearLayout.LayoutParams params, int originalWidth) {
    this.activity = activity;
    this.params = params;
    this.originalWidth = originalWidth;
  }

  public static ValueAnimator.AnimatorUpdateListener create(DetailActivity activity,
      AutoLinearLayout.LayoutParams params, int originalWidth) {
    return new AnimateOkButtonListener(activity, params, originalWidth);
  }

  @Override public void onAnimationUpdate(ValueAnimator animator) {
    activity.animateOkButton(params, originalWidth, animator);
  }
}
