/*
 * Adapts the swipe-to-refresh gesture for BelongCompanyActivity: the SwipeRefreshLayout calls
 * onRefresh, which calls refresh on the activity given to create.
 */
package cn.norriza.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;


final class BelongCompanyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final BelongCompanyActivity activity;

    private BelongCompanyRefreshListener(BelongCompanyActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so create is the only way to build one.
     */
    public static SwipeRefreshLayout.OnRefreshListener create(BelongCompanyActivity activity) {
        return new BelongCompanyRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
