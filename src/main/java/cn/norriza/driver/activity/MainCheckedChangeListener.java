/*
 * Connects a material drawer item's checked-state toggle to MainActivity. Each change passes the
 * drawer item, the CompoundButton and the new checked value to onNightModeToggled on the activity
 * captured by create.
 */
package cn.norriza.driver.activity;

import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;


final class MainCheckedChangeListener implements OnCheckedChangeListener {

  private final MainActivity activity;

  private MainCheckedChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  public static OnCheckedChangeListener create(MainActivity activity) {
    return new MainCheckedChangeListener(activity);
  }

  @Override
  public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {
    activity.onNightModeToggled(drawerItem, buttonView, isChecked);
  }
}
