package cn.norriza.driver.activity;

import android.animation.ValueAnimator;

/**
 * Position and fraction are fixed when the animator is set up. Every frame passes them unchanged,
 * with the animator, to reverseCancelButton.
 */
final class ReverseCancelButtonListener implements ValueAnimator.AnimatorUpdateListener {
  private final DetailActivity activity;

  private final int position;

  private final double fraction;

  private ReverseCancelButtonListener(DetailActivity activity, int position, double fraction) {
    this.activity = activity;
    this.position = position;
    this.fraction = fraction;
  }

  public static ValueAnimator.AnimatorUpdateListener create(DetailActivity activity, int position, double fraction) {
    return new ReverseCancelButtonListener(activity, position, fraction);
  }

  @Override public void onAnimationUpdate(ValueAnimator animator) {
    activity.reverseCancelButton(position, fraction, animator);
  }
}
