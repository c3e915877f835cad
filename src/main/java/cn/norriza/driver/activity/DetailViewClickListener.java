package cn.norriza.driver.activity;

import android.view.View;


final class DetailViewClickListener implements View.OnClickListener {

  private final DetailActivity$8 host;

  private DetailViewClickListener(DetailActivity$8 host) {
    this.host = host;
  }

  public static View.OnClickListener create(DetailActivity$8 host) {
    return new DetailViewClickListener(host);
  }

  @Override
  public void onClick(View view) {
    host.onBlurClick(view);
  }
}
