/*
 * Click listener that passes the clicked view to onCargoPopupClick of the DetailActivity captured
 * at creation. The constructor is private, so create is the only way to build one.
 */
package cn.norriza.driver.activity;

import android.view.View;

final class CargoPopupClickListener implements View.OnClickListener {
    private final DetailActivity activity;

    private CargoPopupClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DetailActivity activity) {
        return new CargoPopupClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCargoPopupClick(view);
    }
}
