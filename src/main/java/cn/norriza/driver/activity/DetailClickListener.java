package cn.norriza.driver.activity;

import android.view.View;

/**
 * Routes clicks to onCargoPopupClick and holds a reference to the activity for as long as the view
 * keeps this listener.
 */
final class DetailClickListener implements View.OnClickListener {
    private final DetailActivity activity;

    private DetailClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DetailActivity activity) {
        return new DetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCargoPopupClick(view);
    }
}
