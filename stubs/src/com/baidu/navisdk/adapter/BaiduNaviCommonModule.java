// Stand-in for the Baidu navigation SDK's guidance module: a plain "Navigation" view; guidance ends on back or endGuidance().
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Baidu's guidance module runs its turn-by-turn engine through these lifecycle calls; here all of
 * them but onCreate and onDestroy are empty, so guidance ends only through back or endGuidance().
 */
public class BaiduNaviCommonModule {
    private static BaiduNaviCommonModule current;

    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private TextView view;
    private boolean ended;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Test hook: ends the guidance that is showing, as when the driver arrives. */
    public static void endGuidance() {
        if (current != null) {
            current.end();
        }
    }

    public void onCreate() {
        view = new TextView(activity);
        view.setText("Navigation");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#111111"));
        current = this;
    }

    public View getView() {
        return view;
    }

    /** Back leaves guidance. */
    public void onBackPressed(boolean fromDialog) {
        end();
    }

    private void end() {
        if (!ended) {
            ended = true;
            if (listener != null) {
                listener.onNaviGuideEnd();
            }
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (current == this) {
            current = null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
