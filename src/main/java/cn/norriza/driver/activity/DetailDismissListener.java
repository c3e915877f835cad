/*
 * Popup dismiss listener that calls dismissPopups on the DetailActivity captured at creation each
 * time a popup it is set on is dismissed. Instances are made only through create.
 */
package cn.norriza.driver.activity;

import android.widget.PopupWindow;

final class DetailDismissListener implements PopupWindow.OnDismissListener {
    private final DetailActivity activity;

    private DetailDismissListener(DetailActivity activity) {
        this.activity = activity;
    }

    public static PopupWindow.OnDismissListener create(DetailActivity activity) {
        return new DetailDismissListener(activity);
    }

    @Override
    public void onDismiss() {
        activity.dismissPopups();
    }
}
