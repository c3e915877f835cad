// Stand-in for the Baidu navigation SDK's NaviModuleFactory: hands out the guidance module.
package com.baidu.navisdk.adapter;

import android.app.Activity;

public final class NaviModuleFactory {
    private static final NaviModuleFactory MANAGER = new NaviModuleFactory();

    private NaviModuleFactory() {
    }

    public static NaviModuleFactory getNaviModuleManager() {
        return MANAGER;
    }

    public BaiduNaviCommonModule getNaviCommonModule(int moduleType, Activity activity, int viewType,
                                                     BNRouteGuideManager.OnNavigationListener listener) {
        // Ignores moduleType and viewType, which the SDK uses to choose the module.
        return new BaiduNaviCommonModule(activity, listener);
    }
}
