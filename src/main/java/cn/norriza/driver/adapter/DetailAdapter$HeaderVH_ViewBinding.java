/*
 * Binds the seven views of the timeline header holder and nulls them on unbind; the adapter uses
 * this holder for the first row when the first step is not done. Every lookup demands that the id
 * be present and of the field's class. For example, the divider id must resolve to an ImageView
 * here, while the card header binding accepts any View under the same id. unbind works once:
 * afterwards the stored holder is null and a repeat call throws.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

public final class DetailAdapter$HeaderVH_ViewBinding implements Unbinder {
  private DetailAdapter.HeaderVH target;

  @UiThread
  public DetailAdapter$HeaderVH_ViewBinding(DetailAdapter.HeaderVH target, View source) {
    this.target = target;

    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_detail_header_line, "field 'mLlLine'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_detail_header_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvFlow = Utils.findRequiredViewAsType(source, R.id.tv_detail_header_flow, "field 'mTvFlow'", TextView.class);
    target.mIvWarn = Utils.findRequiredViewAsType(source, R.id.iv_detail_header_warn, "field 'mIvWarn'", ImageView.class);
    target.mTvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_detail_header_remaining, "field 'mTvRemaining'", TextView.class);
    target.mTvExist = Utils.findRequiredViewAsType(source, R.id.tv_detail_header_exist, "field 'mTvExist'", TextView.class);
    target.mDivHeader = Utils.findRequiredViewAsType(source, R.id.div_detail_header, "field 'mDivHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailAdapter.HeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first arms the guard against a repeat call.
    this.target = null;

    target.mLlLine = null;
    target.mLlContent = null;
    target.mTvFlow = null;
    target.mIvWarn = null;
    target.mTvRemaining = null;
    target.mTvExist = null;
    target.mDivHeader = null;
  }
}
