/*
 * Attaches nine of MainActivity's view fields, from the toolbar and lists to the refresh button,
 * to the inflated layout, and releases them in unbind. The refresh button gets a debouncing click
 * listener that passes the clicked view to onRefreshClick, and the button is kept here so unbind
 * can remove that listener. After unbind the target is null, so a second call throws.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.widget.ColorAppBarLayout;
import cn.norriza.driver.colorUi.widget.ColorLinearLayout;
import cn.norriza.driver.colorUi.widget.ColorRecyclerView;
import cn.norriza.driver.colorUi.widget.ColorTextView;
import cn.norriza.driver.colorUi.widget.ColorToolbar;

import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * The refresh button view, held so unbind can detach its listener.
     */
    private View refreshButton;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the named
        // type, so the fields are non-null once binding succeeds.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ColorToolbar.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", ColorAppBarLayout.class);
        target.mRecyclerRunning = Utils.findRequiredViewAsType(source, R.id.recycler_running, "field 'mRecyclerRunning'", ColorRecyclerView.class);
        target.mRecyclerPending = Utils.findRequiredViewAsType(source, R.id.recycler_pending, "field 'mRecyclerPending'", SimpleRecyclerView.class);
        target.mSwipeContainerPending = Utils.findRequiredViewAsType(source, R.id.swipe_container_pending, "field 'mSwipeContainerPending'", SimpleSwipeRefreshLayout.class);
        target.mLlBlankpageMain = Utils.findRequiredViewAsType(source, R.id.ll_blankpage_main, "field 'mLlBlankpageMain'", ColorLinearLayout.class);
        target.mLlHomePage = Utils.findRequiredViewAsType(source, R.id.ll_home_page, "field 'mLlHomePage'", ColorLinearLayout.class);
        // The field mTvNum is filled from the tv_pendingorder_num id.
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_pendingorder_num, "field 'mTvNum'", ColorTextView.class);

        // Looked up once and used for both the field and the click handler.
        View view = Utils.findRequiredView(source, R.id.btn_main_refresh,"field 'mBtnRefresh' and method 'onRefreshClick'");
        target.mBtnRefresh = Utils.castView(view, R.id.btn_main_refresh, "field 'mBtnRefresh'", Button.class);
        refreshButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through as the handler's argument.
                target.onRefreshClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws rather than reaching the null refreshButton below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mAppbar = null;
        target.mRecyclerRunning = null;
        target.mRecyclerPending = null;
        target.mSwipeContainerPending = null;
        target.mLlBlankpageMain = null;
        target.mLlHomePage = null;
        target.mTvNum = null;
        target.mBtnRefresh = null;

        // Removing the listener drops its hold on the activity, which it keeps through target.
        refreshButton.setOnClickListener(null);
        refreshButton = null;

        this.target = null;
    }
}
