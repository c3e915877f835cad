/*
 * Toolbar counterpart of the other themed widgets: the background's theme attribute is captured
 * once from the layout and resolved again against every theme given to setTheme.
 */
package cn.norriza.driver.colorUi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import cn.norriza.driver.colorUi.ColorUiInterface;
import cn.norriza.driver.colorUi.util.ColorUIUtils;

/**
 * Toolbar whose background, when the layout takes it from a theme attribute, follows the theme.
 */
public class ColorToolbar extends Toolbar implements ColorUiInterface {
    private int backgroundAttr;

    public ColorToolbar(Context context) {
        super(context);
    }

    public ColorToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For android:background="?attr/colorPrimary" this stores colorPrimary's id; for a literal
        // colour it stores 0, and theme switches leave the bar untouched.
        backgroundAttr = ColorUIUtils.themeAttr(attrs, android.R.attr.background);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        ColorUIUtils.applyBackground(this, theme, backgroundAttr);
    }
}
