/*
 * Binds a drawer click to MainActivity.toggleDrawerMenu. create captures the activity, an arrow
 * ImageView and six drawer items when it runs, and every click replays that same set of references
 * together with the clicked view.
 */
package cn.norriza.driver.activity;

import android.view.View;
import android.widget.ImageView;

import cn.norriza.driver.view.ColorPrimaryDrawerItem;
import cn.norriza.driver.view.ColorSwitchDrawerItem;

final class MainDrawerClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private final ImageView arrowView;

    private final ColorPrimaryDrawerItem logoutItem;

    private final ColorPrimaryDrawerItem companyItem;

    private final ColorPrimaryDrawerItem historyItem;

    private final ColorPrimaryDrawerItem messageItem;

    private final ColorSwitchDrawerItem nightModeSwitch;

    private final ColorPrimaryDrawerItem aboutItem;

    /**
     * All references are final, so if the drawer items are rebuilt, a new listener must be created
     * or clicks keep acting on the old items.
     */
    private MainDrawerClickListener(MainActivity activity, ImageView arrowView, ColorPrimaryDrawerItem logoutItem, ColorPrimaryDrawerItem companyItem, ColorPrimaryDrawerItem historyItem, ColorPrimaryDrawerItem messageItem, ColorSwitchDrawerItem nightModeSwitch, ColorPrimaryDrawerItem aboutItem) {
        this.activity = activity;
        this.arrowView = arrowView;
        this.logoutItem = logoutItem;
        this.companyItem = companyItem;
        this.historyItem = historyItem;
        this.messageItem = messageItem;
        this.nightModeSwitch = nightModeSwitch;
        this.aboutItem = aboutItem;
    }

    public static View.OnClickListener create(MainActivity activity, ImageView arrowView, ColorPrimaryDrawerItem logoutItem, ColorPrimaryDrawerItem companyItem, ColorPrimaryDrawerItem historyItem, ColorPrimaryDrawerItem messageItem, ColorSwitchDrawerItem nightModeSwitch, ColorPrimaryDrawerItem aboutItem) {
        return new MainDrawerClickListener(activity, arrowView, logoutItem, companyItem, historyItem, messageItem, nightModeSwitch, aboutItem);
    }

    @Override
    public void onClick(View view) {
        // Argument order matters: arrow, then logout, company, history, message, night mode switch
        // and about, with the clicked view last; swapping items of the same type here would
        // compile silently.
        this.activity.toggleDrawerMenu(this.arrowView, this.logoutItem, this.companyItem, this.historyItem, this.messageItem, this.nightModeSwitch, this.aboutItem, view);
    }
}
