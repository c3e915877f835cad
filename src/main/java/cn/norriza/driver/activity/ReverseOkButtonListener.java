package cn.norriza.driver.activity;

import android.animation.ValueAnimator;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * On every animation frame, calls reverseOkButton with the params and originalWidth captured at
 * creation. The same params instance is passed on each frame.
 */
final class ReverseOkButtonListener implements ValueAnimator.AnimatorUpdateListener {
    private final AutoLinearLayout.LayoutParams params;
    private final int                           originalWidth;
    private final DetailActivity                activity;

    private ReverseOkButtonListener(DetailActivity activity, AutoLinearLayout.LayoutParams params, int originalWidth) {
        this.activity = activity;
        this.params = params;
        this.originalWidth = originalWidth;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DetailActivity activity, AutoLinearLayout.LayoutParams params, int originalWidth) {
        return new ReverseOkButtonListener(activity, params, originalWidth);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.reverseOkButton(params, originalWidth, valueAnimator);
    }
}
