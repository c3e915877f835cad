/*
 * Forwards every layout change of the view it is registered on to PickUpActivity.onLayoutChanged,
 * passing the view, the new bounds and the old bounds in the same order the framework supplies
 * them.
 */
package cn.norriza.driver.activity;

import android.view.View;

final class PickUpLayoutChangeListener implements View.OnLayoutChangeListener {

    private final PickUpActivity pickUpActivity;

    private PickUpLayoutChangeListener(PickUpActivity pickUpActivity) {
        this.pickUpActivity = pickUpActivity;
    }

    public static View.OnLayoutChangeListener create(PickUpActivity pickUpActivity) {
        return new PickUpLayoutChangeListener(pickUpActivity);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.pickUpActivity.onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
