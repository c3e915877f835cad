package cn.norriza.driver.activity;

import android.view.View;

/**
 * Clicks go to openPickUp, which receives the clicked view.
 */
final class DetailClickListener2 implements View.OnClickListener {
    private final DetailActivity activity;

    private DetailClickListener2(DetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DetailActivity activity) {
        return new DetailClickListener2(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openPickUp(view);
    }
}
