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
 * TextView whose text colour and background, when the layout takes them from theme attributes,
 * follow the theme.
 */
public class ColorTextView extends TextView implements ColorUiInterface {
    private int textColorAttr;
    private int backgroundAttr;

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColorAttr = ColorUIUtils.themeAttr(attrs, android.R.attr.textColor);
        backgroundAttr = ColorUIUtils.themeAttr(attrs, android.R.attr.background);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        TypedArray a = ColorUIUtils.resolve(theme, textColorAttr);
        if (a != null) {
            setTextColor(a.getColorStateList(0));
            a.recycle();
        }
        ColorUIUtils.applyBackground(this, theme, backgroundAttr);
    }
}
