/*
 * Swipe-to-refresh listener that calls reloadDelivery on the DetailActivity captured at creation
 * each time a refresh is triggered. The constructor is private, so instances come only from
 * create.
 */
package cn.norriza.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DetailActivity activity;

    private DetailRefreshListener(DetailActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(DetailActivity activity) {
        return new DetailRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.reloadDelivery();
    }
}
