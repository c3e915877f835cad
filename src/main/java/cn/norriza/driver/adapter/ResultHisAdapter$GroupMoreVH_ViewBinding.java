/*
 * Binds a GroupMoreVH in two steps: the GroupVH binding fills the shared row views first, then the
 * extra cv_more card is looked up. unbind clears the shared fields through the parent, then clears
 * the card.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.view.AutoCardView;

/**
 * 历史搜索记录列表的viewholder binding类
 */
public final class ResultHisAdapter$GroupMoreVH_ViewBinding extends ResultHisAdapter$GroupVH_ViewBinding<ResultHisAdapter.GroupMoreVH>
{
    @UiThread
    public ResultHisAdapter$GroupMoreVH_ViewBinding(ResultHisAdapter.GroupMoreVH target, View source)
    {
        super(target, source);

        target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", AutoCardView.class);
    }


    @Override
    public void unbind()
    {
        // The target is read before super.unbind() because the parent sets this.target to null.
        ResultHisAdapter.GroupMoreVH target = this.target;

        super.unbind();

        target.cvMore = null;
    }
}
