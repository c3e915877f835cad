package cn.norriza.driver.activity;

import android.animation.ValueAnimator;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * On every animation frame, calls reverseOkButton with the layout params and value captured at
 * creation. The same params instance is passed on each frame.
 */
final class ReverseOkButtonListener implements ValueAnimator.AnimatorUpdateListener {
    private final AutoLinearLayout.LayoutParams params;
    private final int                           value;
    private final DetailActivity                activity;

    private ReverseOkButtonListener(DetailActivity activity, AutoLinearLayout.LayoutParams params, int value) {
        this.activity = activity;
        this.params = params;
        this.value = value;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DetailActivity activity, AutoLinearLayout.LayoutParams params, int value) {
        return new ReverseOkButtonListener(activity, params, value);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.reverseOkButton(params, value, valueAnimator);
    }
}
