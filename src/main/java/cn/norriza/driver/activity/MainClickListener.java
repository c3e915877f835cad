/*
 * A view click handler for MainActivity: create captures the activity, and each click calls
 * scrollPendingToTop with the clicked view.
 */
package cn.norriza.driver.activity;

import android.view.View;

final class MainClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.scrollPendingToTop(view);
    }
}
