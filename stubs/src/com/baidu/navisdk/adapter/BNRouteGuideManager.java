// Stand-in for the Baidu navigation SDK's BNRouteGuideManager: holds the guidance listener type.
package com.baidu.navisdk.adapter;

public final class BNRouteGuideManager {
    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    private BNRouteGuideManager() {
    }
}
