/*
 * Hosts the navigation SDK's guidance screen, which MapActivity opens from onJumpToNavigator.
 * onCreate obtains a common navigation module, calls its onCreate and shows its view as the
 * content. Every lifecycle callback and configuration change is forwarded to the module when it
 * exists, and the end of guidance finishes the activity.
 */
package cn.norriza.driver.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;

public class NavActivity extends Activity {
    private BaiduNaviCommonModule naviCommonModule;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status bar colouring is applied only on Lollipop and later, where setStatusBarColor
            // exists.
            getWindow().setStatusBarColor(Color.parseColor("#111111"));
        }
        View view = null;
        naviCommonModule = NaviModuleFactory.getNaviModuleManager()
                .getNaviCommonModule(0, this, 5,
                        new BNRouteGuideManager.OnNavigationListener() {
                            @Override
                            public void onNaviGuideEnd() {
                                finish();
                            }

                            @Override
                            public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {

                            }
                        });
        // If the factory returns no module, the activity stays up with no content view, and every
        // forward below is skipped.
        if (naviCommonModule != null) {
            naviCommonModule.onCreate();
            view = naviCommonModule.getView();
        }
        if (view != null) {
            setContentView(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the module; the default Activity behaviour is never invoked, so
        // the module decides whether anything closes.
        if (naviCommonModule != null) {
            naviCommonModule.onBackPressed(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (naviCommonModule != null) {
            naviCommonModule.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (naviCommonModule != null) {
            naviCommonModule.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The framework's onDestroy runs before the module's, the reverse of onCreate, where the
        // module was created after super.
        super.onDestroy();
        if (naviCommonModule != null) {
            naviCommonModule.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (naviCommonModule != null) {
            naviCommonModule.onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (naviCommonModule != null) {
            naviCommonModule.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (naviCommonModule != null) {
            naviCommonModule.onStart();
        }
    }
}
