/*
 * View click listener that forwards the clicked View to onBlurClick on the
 * CargoInfoPreDrawListener captured by create. It adds no logic of its own.
 */
package cn.norriza.driver.activity;

import android.view.View;


final class DetailViewClickListener implements View.OnClickListener {

  private final CargoInfoPreDrawListener host;

  private DetailViewClickListener(CargoInfoPreDrawListener host) {
    this.host = host;
  }

  public static View.OnClickListener create(CargoInfoPreDrawListener host) {
    return new DetailViewClickListener(host);
  }

  @Override
  public void onClick(View view) {
    host.onBlurClick(view);
  }
}
