/*
 * Routes the SwipeRefreshLayout refresh gesture of SystemMsgActivity to reloadMessages on the
 * activity passed to create; nothing else happens on refresh.
 */
package cn.norriza.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;


final class SystemMsgRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final SystemMsgActivity activity;

    private SystemMsgRefreshListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(SystemMsgActivity activity) {
        return new SystemMsgRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.reloadMessages();
    }
}
