/*
 * Forwards material drawer item clicks, with the view, position and item, to
 * MainActivity.onDrawerItemSelected. It returns that boolean to the drawer unchanged, so the
 * activity alone decides whether the click counts as handled.
 */
package cn.norriza.driver.activity;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;


final class MainDrawerItemClickListener implements Drawer.OnDrawerItemClickListener {

  private final MainActivity activity;

  private MainDrawerItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static Drawer.OnDrawerItemClickListener create(MainActivity activity) {
    return new MainDrawerItemClickListener(activity);
  }

  @Override
  public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
    return activity.onDrawerItemSelected(view, position, drawerItem);
  }
}
