package cn.norriza.driver.activity;

import android.view.View;
import android.widget.ImageView;

import cn.norriza.driver.view.ColorPrimaryDrawerItem;
import cn.norriza.driver.view.ColorSwitchDrawerItem;

/**
 * Click handler that keeps the drawer views it was created with and passes them, plus the clicked
 * view, to MainActivity.toggleDrawerMenu.
 */
final class MainDrawerClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private final ImageView imageView;

    private final ColorPrimaryDrawerItem primaryItem1;

    private final ColorPrimaryDrawerItem primaryItem2;

    private final ColorPrimaryDrawerItem primaryItem3;

    private final ColorPrimaryDrawerItem primaryItem4;

    private final ColorSwitchDrawerItem switchItem;

    private final ColorPrimaryDrawerItem primaryItem5;

    private MainDrawerClickListener(MainActivity activity, ImageView imageView, ColorPrimaryDrawerItem primaryItem1, ColorPrimaryDrawerItem primaryItem2, ColorPrimaryDrawerItem primaryItem3, ColorPrimaryDrawerItem primaryItem4, ColorSwitchDrawerItem switchItem, ColorPrimaryDrawerItem primaryItem5) {
        this.activity = activity;
        this.imageView = imageView;
        this.primaryItem1 = primaryItem1;
        this.primaryItem2 = primaryItem2;
        this.primaryItem3 = primaryItem3;
        this.primaryItem4 = primaryItem4;
        this.switchItem = switchItem;
        this.primaryItem5 = primaryItem5;
    }

    /**
     * Argument order must match the constructor and toggleDrawerMenu. The five primary items share
     * one type, so swapping two still compiles but passes the wrong item.
     */
    public static View.OnClickListener create(MainActivity activity, ImageView imageView, ColorPrimaryDrawerItem primaryItem1, ColorPrimaryDrawerItem primaryItem2, ColorPrimaryDrawerItem primaryItem3, ColorPrimaryDrawerItem primaryItem4, ColorSwitchDrawerItem switchItem, ColorPrimaryDrawerItem primaryItem5) {
        return new MainDrawerClickListener(activity, imageView, primaryItem1, primaryItem2, primaryItem3, primaryItem4, switchItem, primaryItem5);
    }

    @Override
    public void onClick(View view) {
        // The clicked view goes last, after the items captured at creation.
        this.activity.toggleDrawerMenu(this.imageView, this.primaryItem1, this.primaryItem2, this.primaryItem3, this.primaryItem4, this.switchItem, this.primaryItem5, view);
    }
}
