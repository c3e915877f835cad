/*
 * Swipe-to-refresh listener for ResultActivity: each refresh gesture reruns searchKeyword on the
 * bound activity rather than calling a separate reload method.
 */
package cn.norriza.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;


final class ResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ResultActivity activity;

    private ResultRefreshListener(ResultActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ResultActivity activity) {
        return new ResultRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.searchKeyword();
    }
}
