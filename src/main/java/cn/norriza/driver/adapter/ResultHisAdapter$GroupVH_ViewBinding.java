/*
 * Connects a GroupVH to the views of a history row. The constructor looks up six views by id in
 * the source view and stores them in the holder's fields, and unbind sets those fields back to
 * null. The type parameter lets a subclass binding reuse this for GroupVH subclasses while keeping
 * a typed target. A binding can be cleared once; a second unbind throws.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.view.AutoCardView;

/**
 * 历史搜索记录列表的viewholder binding类
 */
public class ResultHisAdapter$GroupVH_ViewBinding<T extends ResultHisAdapter.GroupVH>
        implements Unbinder
{
    protected T target;


    @UiThread
    public ResultHisAdapter$GroupVH_ViewBinding(T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or belongs to a view
        // of another type. The layout must therefore contain all six ids.
        target.tvTitleHis = Utils.findRequiredViewAsType(source, R.id.tv_title_his,
                "field 'tvTitleHis'", TextView.class);
        target.tvDateHis = Utils.findRequiredViewAsType(source, R.id.tv_date_his, "field 'tvDateHis'",
                TextView.class);
        target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_loadAddress,
                "field 'tvLoadAddress'", TextView.class);
        target.tvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_unloadAddress,
                "field 'tvUnloadAddress'", TextView.class);
        // The tvGoodName field is filled from the tv_resultType id.
        target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_resultType,
                "field 'tvGoodName'", TextView.class);
        target.cvHisItem = Utils.findRequiredViewAsType(source, R.id.cv_his_item, "field 'cvHisItem'", AutoCardView.class);
    }


    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitleHis = null;
        target.tvDateHis = null;
        target.tvLoadAddress = null;
        target.tvUnloadAddress = null;
        target.tvGoodName = null;
        target.cvHisItem = null;

        this.target = null;
    }
}
