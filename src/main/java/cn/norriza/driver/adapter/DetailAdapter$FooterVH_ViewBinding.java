/*
 * Binds the footer holder's four views from the item layout and releases them on unbind. The line
 * view is fetched without a type check and kept as a View. The other three are checked against
 * their field types, so a mismatched layout fails when the holder is built. A second unbind
 * throws.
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

public final class DetailAdapter$FooterVH_ViewBinding implements Unbinder {
  private DetailAdapter.FooterVH target;

  @UiThread
  public DetailAdapter$FooterVH_ViewBinding(DetailAdapter.FooterVH target, View source) {
    this.target = target;

    target.mLlFooter = Utils.findRequiredViewAsType(source, R.id.ll_detail_footer, "field 'mLlFooter'", LinearLayout.class);
    target.mLineFooter = Utils.findRequiredView(source, R.id.line_detail_footer, "field 'mLineFooter'");
    target.mIvFooter = Utils.findRequiredViewAsType(source, R.id.iv_detail_footer, "field 'mIvFooter'", ImageView.class);
    target.mTvFlow = Utils.findRequiredViewAsType(source, R.id.tv_detail_footer_flow, "field 'mTvFlow'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailAdapter.FooterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.mLlFooter = null;
    target.mLineFooter = null;
    target.mIvFooter = null;
    target.mTvFlow = null;
  }
}
