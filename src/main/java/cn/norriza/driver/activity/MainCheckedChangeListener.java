package cn.norriza.driver.activity;

import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.lang.invoke.LambdaForm$Hidden;

final class MainCheckedChangeListener implements OnCheckedChangeListener {

  private final MainActivity activity;

  private MainCheckedChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  public static OnCheckedChangeListener create(MainActivity activity) {
    return new MainCheckedChangeListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {
    activity.onNightModeToggled(drawerItem, buttonView, isChecked);
  }
}
