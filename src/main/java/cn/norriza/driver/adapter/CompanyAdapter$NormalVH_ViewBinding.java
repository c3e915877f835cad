/*
 * Looks up the company-name text view and the divider view inside a row's root view and stores
 * them on a CompanyAdapter.NormalVH. unbind later clears both.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

public final class CompanyAdapter$NormalVH_ViewBinding implements Unbinder {
  private CompanyAdapter.NormalVH target;

  @UiThread
  public CompanyAdapter$NormalVH_ViewBinding(CompanyAdapter.NormalVH target, View source) {
    this.target = target;

    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.viewDividerCompany = Utils.findRequiredView(source, R.id.view_divider_company, "field 'viewDividerCompany'");
  }

  /**
   * target is nulled on the first call, so a second unbind throws IllegalStateException instead of
   * clearing the fields again.
   */
  @Override
  public void unbind() {
    CompanyAdapter.NormalVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.viewDividerCompany = null;
  }
}
