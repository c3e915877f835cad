package cn.norriza.driver.activity;

import android.animation.ValueAnimator;

/**
 * halfWayInPx and ratio are fixed when the animator is set up. Every frame passes them unchanged,
 * with the animator, to reverseCancelButton.
 */
final class ReverseCancelButtonListener implements ValueAnimator.AnimatorUpdateListener {
  private final DetailActivity activity;

  private final int halfWayInPx;

  private final double ratio;

  private ReverseCancelButtonListener(DetailActivity activity, int halfWayInPx, double ratio) {
    this.activity = activity;
    this.halfWayInPx = halfWayInPx;
    this.ratio = ratio;
  }

  public static ValueAnimator.AnimatorUpdateListener create(DetailActivity activity, int halfWayInPx, double ratio) {
    return new ReverseCancelButtonListener(activity, halfWayInPx, ratio);
  }

  @Override public void onAnimationUpdate(ValueAnimator animator) {
    activity.reverseCancelButton(halfWayInPx, ratio, animator);
  }
}
