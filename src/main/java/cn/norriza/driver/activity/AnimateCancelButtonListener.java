package cn.norriza.driver.activity;

import android.animation.ValueAnimator;

/**
 * Animator update hook. On every frame it calls animateCancelButton with the level and ratio fixed
 * at creation, plus the running animator.
 */
final class AnimateCancelButtonListener implements ValueAnimator.AnimatorUpdateListener {
    private final int          level;
    private final double       ratio;
    private final DetailActivity activity;

    private AnimateCancelButtonListener(DetailActivity activity, int level, double ratio) {
        this.activity = activity;
        this.level = level;
        this.ratio = ratio;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DetailActivity activity, int level, double ratio) {
        return new AnimateCancelButtonListener(activity, level, ratio);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.animateCancelButton(level, ratio, valueAnimator);
    }
}
