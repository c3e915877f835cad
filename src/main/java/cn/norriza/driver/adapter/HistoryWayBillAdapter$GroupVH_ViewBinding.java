/*
 * Binds a month-group history row: the parent binding fills the four shared views, then this one
 * adds the month title. unbind reads target before super.unbind nulls it, so the title can still
 * be cleared.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.norriza.driver.R;

public final class HistoryWayBillAdapter$GroupVH_ViewBinding extends HistoryWayBillAdapter$NormalVH_ViewBinding<HistoryWayBillAdapter.GroupVH> {
  @UiThread
  public HistoryWayBillAdapter$GroupVH_ViewBinding(HistoryWayBillAdapter.GroupVH target,
      View source) {
    super(target, source);

    target.tvTitleHis = Utils.findRequiredViewAsType(source, R.id.tv_title_his, "field 'tvTitleHis'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryWayBillAdapter.GroupVH target = this.target;
    super.unbind();

    target.tvTitleHis = null;
  }
}
