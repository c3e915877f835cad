/*
 * Shows the service terms from a bundled HTML asset in a WebView, choosing the day page or the
 * dark page by ColorUIUtils.sDay. A key listener is set on the WebView, handleBackKey steps back
 * through the page history, and the WebView is destroyed along with the activity.
 */
package cn.norriza.driver.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import cn.norriza.driver.R;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.colorUi.util.ColorUIUtils;

public class ServiceTermsActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView  webView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar  toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_terms;
    }

    @Override
    protected void initData() {
        // Transparent, so the window background shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (ColorUIUtils.sDay) {
            webView.loadUrl("file:///android_asset/terms.html");
        } else {
            webView.loadUrl("file:///android_asset/terms_dark.html");
            // In dark mode on Lollipop and later, the status bar gets a fixed color, because
            // setStatusBarColor needs API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().setStatusBarColor(Color.parseColor("#111111"));
            }
        }
        webView.setOnKeyListener(ServiceTermsKeyListener.create(this));
    }

    /**
     * Consumes only a back key-down while the WebView has history, and steps back one page. Every
     * other key or action returns false and is left to normal handling.
     */
    boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first, before super.onDestroy runs for the activity.
        webView.destroy();
        super.onDestroy();
    }
}
