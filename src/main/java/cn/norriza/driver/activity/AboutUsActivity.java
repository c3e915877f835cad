/*
 * Shows an about screen with a version label, a customer hotline, a link to the service terms and
 * an entry that opens the app store listing. The matching ViewBinding class fills the view fields.
 * It routes hotline and terms clicks to onClick and clicks on the rating row to onEvaluateClick.
 */
package cn.norriza.driver.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norriza.driver.R;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.util.DialogUtils;

import com.xdandroid.xdupdate.XdUpdateUtils;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_about_hotline)
    TextView tvAboutHotline;
    @BindView(R.id.ll_about_evaluate)
    LinearLayout llAboutEvaluate;
    @BindView(R.id.tv_about_terms)
    TextView tvAboutTerms;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        // When ColorUIUtils.sDay is false and the device runs API 21 or later, the status bar gets
        // a fixed dark color; setStatusBarColor does not exist below API 21.
        if (!ColorUIUtils.sDay && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#111111"));
        }
        // The label shows whatever version name XdUpdateUtils reports for this application.
        tvVersionNum.setText(XdUpdateUtils.getVersionName(getApplication()));
    }

    /**
     * Shared handler for the hotline and terms views; the view id picks the action, and any other
     * id does nothing.
     */
    @OnClick({R.id.tv_about_hotline, R.id.tv_about_terms})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about_hotline:
                DialogUtils.showCallDialog(AboutUsActivity.this, "客服", "400-000-0000");
                break;
            case R.id.tv_about_terms:
                startActivity(new Intent(this, ServiceTermsActivity.class));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ll_about_evaluate)
    void onEvaluateClick(View view) {
        // A market: URI carrying this app's package name asks an installed store app to open this
        // app's listing.
        String url = "market://details?id=" + getPackageName();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(url));
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Snackbar.make(view, "您的手机上可能没有安装应用商店", Snackbar.LENGTH_LONG).show();
        }
    }
}
