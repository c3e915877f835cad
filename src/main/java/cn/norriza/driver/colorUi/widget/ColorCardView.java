/*
 * Remembers which theme attribute the layout gave to cardBackgroundColor and, on each setTheme,
 * looks that attribute up in the new theme and sets it as the card colour.
 */
package cn.norriza.driver.colorUi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.ColorUiInterface;
import cn.norriza.driver.colorUi.util.ColorUIUtils;

/**
 * CardView whose card colour, when the layout takes it from a theme attribute, follows the theme.
 */
public class ColorCardView extends CardView implements ColorUiInterface {
    /**
     * Zero when built in code or when the layout used a literal colour; setTheme then leaves the
     * card as it is.
     */
    private int cardColorAttr;

    public ColorCardView(Context context) {
        super(context);
    }

    public ColorCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardColorAttr = ColorUIUtils.themeAttr(attrs, R.attr.cardBackgroundColor);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        TypedArray a = ColorUIUtils.resolve(theme, cardColorAttr);
        if (a != null) {
            // resolve has already checked that the entry has a value.
            setCardBackgroundColor(a.getColor(0, Color.WHITE));
            a.recycle();
        }
    }
}
