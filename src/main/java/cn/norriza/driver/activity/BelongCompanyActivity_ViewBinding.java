/*
 * Fills BelongCompanyActivity's view fields with views found by id in a source view. It routes
 * taps on the company phone view, through a DebouncingOnClickListener, to the activity's onClick,
 * which takes no arguments. The phone view is also held privately so unbind can detach its
 * listener after the target's fields are set to null. unbind clears target, so it can run only
 * once, and a second call throws IllegalStateException.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

public class BelongCompanyActivity_ViewBinding<T extends BelongCompanyActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value here to detect repeated
     * calls.
     */
    protected T target;

    /**
     * Needed because unbind sets target.mTvCompanyPhone to null before removing the listener.
     */
    private View phoneView;

    @UiThread
    public BelongCompanyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", SimpleRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SimpleSwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llBlankpageCompany = Utils.findRequiredViewAsType(source, R.id.ll_blankpage_company, "field 'llBlankpageCompany'", LinearLayout.class);
        View view;
        // The description names both the field and the handler method, since this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.tv_company_phone, "field 'mTvCompanyPhone' and method 'onClick'");
        target.mTvCompanyPhone = Utils.castView(view, R.id.tv_company_phone, "field 'mTvCompanyPhone'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the activity's onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appbar = null;
        target.mRecycler = null;
        target.mSwipeContainer = null;
        target.toolbar = null;
        target.llBlankpageCompany = null;
        target.mTvCompanyPhone = null;

        // Removing the listener drops its captured reference to the activity.
        phoneView.setOnClickListener(null);
        phoneView = null;

        this.target = null;
    }
}
