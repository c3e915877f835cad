/*
 * Extends the base search binding with the result list, its refresh layout and the blank page,
 * each looked up by id in the source view. unbind clears these three fields after the base unbind.
 */
package cn.norriza.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

/**
 * Provides unbinding capabilities for {@link ResultActivity}.
 */
public class ResultActivity_ViewBinding<T extends ResultActivity> extends BaseSearchActivity_ViewBinding<T> {
    @UiThread
    public ResultActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mRecyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'mRecyclerResult'", SimpleRecyclerView.class);
        target.mSwipeContainerResult = Utils.findRequiredViewAsType(source, R.id.swipe_container_result, "field 'mSwipeContainerResult'", SimpleSwipeRefreshLayout.class);
        target.llResultBlankpage = Utils.findRequiredViewAsType(source, R.id.ll_result_blankpage, "field 'llResultBlankpage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is taken into a local before super.unbind, so the three fields below are
        // cleared on it whatever the base leaves in its own reference.
        T target = this.target;

        super.unbind();

        target.mRecyclerResult = null;
        target.mSwipeContainerResult = null;
        target.llResultBlankpage = null;
    }
}
