package cn.norriza.driver.activity;

import android.animation.ValueAnimator;

/**
 * Animator update hook. Every frame calls animateCancelButton with the halfWayInPx and ratio fixed
 * at creation, plus the running animator.
 */
final class AnimateCancelButtonListener implements ValueAnimator.AnimatorUpdateListener {
    private final int          halfWayInPx;
    private final double       ratio;
    private final DetailActivity activity;

    private AnimateCancelButtonListener(DetailActivity activity, int halfWayInPx, double ratio) {
        this.activity = activity;
        this.halfWayInPx = halfWayInPx;
        this.ratio = ratio;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DetailActivity activity, int halfWayInPx, double ratio) {
        return new AnimateCancelButtonListener(activity, halfWayInPx, ratio);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.animateCancelButton(halfWayInPx, ratio, valueAnimator);
    }
}
