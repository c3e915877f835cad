package cn.norriza.driver.activity;

import android.view.View;

/**
 * Relays layout changes to onLayoutChanged. The eight ints are the new left, top, right and
 * bottom, then the old ones, in that order.
 */
final class PickUpLayoutChangeListener implements View.OnLayoutChangeListener {

    private final PickUpActivity pickUpActivity;

    private PickUpLayoutChangeListener(PickUpActivity pickUpActivity) {
        this.pickUpActivity = pickUpActivity;
    }

    public static View.OnLayoutChangeListener create(PickUpActivity pickUpActivity) {
        return new PickUpLayoutChangeListener(pickUpActivity);
    }

    @Override
    public void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        this.pickUpActivity.onLayoutChanged(view, n, n2, n3, n4, n5, n6, n7, n8);
    }
}
