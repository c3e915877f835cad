// Stand-in for the Baidu navigation SDK's BaiduNaviManager: initialises at once and plans a route between two nodes.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {
    public interface NaviInitListener {
        void onAuthResult(int status, String message);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private volatile boolean initialized;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /** There is no key to check and no engine to load: auth (status 0) and init succeed on the main thread. */
    public void init(Activity activity, String sdcardRoot, String appFolder, final NaviInitListener listener,
                     Object ttsCallback, Handler ttsHandler, Object ttsStateListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) {
                    listener.initStart();
                    listener.onAuthResult(0, "ok");
                    listener.initSuccess();
                }
            }
        });
    }

    /** Plans the route through the given nodes and, when it can, tells the listener to open the guidance screen. */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean realGps,
                                   final RoutePlanListener listener) {
        final boolean planned = initialized && nodes != null && nodes.size() >= 2;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (planned) {
                        listener.onJumpToNavigator();
                    } else {
                        listener.onRoutePlanFailed();
                    }
                }
            }
        });
        return planned;
    }
}
