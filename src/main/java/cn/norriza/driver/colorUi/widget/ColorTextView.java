/*
 * Captures at inflation the theme attribute behind the layout's textColor and, when setTheme is
 * called, reads it from the new theme and applies it, leaving the colour alone if the attribute is
 * unset there.
 */
package cn.norriza.driver.colorUi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.norriza.driver.colorUi.ColorUiInterface;
import cn.norriza.driver.colorUi.util.ColorUIUtils;

/**
 * TextView whose text colour, when the layout takes it from a theme attribute, follows the theme.
 */
public class ColorTextView extends TextView implements ColorUiInterface {
    /**
     * Zero from the one-argument constructor or from a literal colour.
     */
    private int textColorAttr;

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColorAttr = ColorUIUtils.themeAttr(attrs, android.R.attr.textColor);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        TypedArray a = ColorUIUtils.resolve(theme, textColorAttr);
        if (a != null) {
            // A state list keeps any pressed or disabled colours the attribute defines.
            setTextColor(a.getColorStateList(0));
            a.recycle();
        }
    }
}
