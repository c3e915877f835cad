/*
 * Connects HistoryWaybillActivity's three list views to the inflated view tree, on top of the base
 * search bindings, and clears them again on unbind.
 */
package cn.norriza.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

public class HistoryWaybillActivity_ViewBinding<T extends HistoryWaybillActivity> extends BaseSearchActivity_ViewBinding<T> {
    @UiThread
    public HistoryWaybillActivity_ViewBinding(T target, View source) {
        // Base-class views are bound first; each lookup below throws if the id is missing or the
        // view has another type, naming the field in the message.
        super(target, source);

        target.mRecyclerHiswaybill = Utils.findRequiredViewAsType(source, R.id.recycler_hiswaybill, "field 'mRecyclerHiswaybill'", SimpleRecyclerView.class);
        target.mSwipeContainerHiswaybill = Utils.findRequiredViewAsType(source, R.id.swipe_container_hiswaybill, "field 'mSwipeContainerHiswaybill'", SimpleSwipeRefreshLayout.class);
        target.llHiswaybillBlankpage = Utils.findRequiredViewAsType(source, R.id.ll_hiswaybill_blankpage, "field 'llHiswaybillBlankpage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind runs, so these fields can still be cleared
        // afterwards.
        T target = this.target;

        super.unbind();

        target.mRecyclerHiswaybill = null;
        target.mSwipeContainerHiswaybill = null;
        target.llHiswaybillBlankpage = null;
    }
}
