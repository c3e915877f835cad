/*
 * Bridges a View click to DetailActivity.openPickUp; create binds one activity per listener, and
 * the click handler keeps no state beyond that reference.
 */
package cn.norriza.driver.activity;

import android.view.View;

/**
 * Clicks go to openPickUp, which receives the clicked view.
 */
final class PickUpClickListener implements View.OnClickListener {
    private final DetailActivity activity;

    private PickUpClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DetailActivity activity) {
        return new PickUpClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openPickUp(view);
    }
}
