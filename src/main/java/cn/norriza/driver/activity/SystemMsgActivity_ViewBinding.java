/*
 * Binds five views of SystemMsgActivity into its fields by id and clears them again on unbind. The
 * constructor runs on the UI thread with a source view that must contain every id, since each
 * lookup is required.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

/**
 * Provides unbinding capabilities for {@link SystemMsgActivity}.
 */
public class SystemMsgActivity_ViewBinding<T extends SystemMsgActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SystemMsgActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted string names the field in that error message.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", SimpleRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SimpleSwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mLlBlankpageSystemMsg = Utils.findRequiredViewAsType(source, R.id.ll_blankpage_system_msg, "field 'mLlBlankpageSystemMsg'", LinearLayout.class);
    }

    /**
     * Overrides must call this. It can run only once: target is set to null at the end, so a
     * second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appbar = null;
        target.mRecycler = null;
        target.mSwipeContainer = null;
        target.toolbar = null;
        target.mLlBlankpageSystemMsg = null;

        this.target = null;
    }
}
