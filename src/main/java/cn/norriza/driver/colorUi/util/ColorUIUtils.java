package cn.norriza.driver.colorUi.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.norriza.driver.colorUi.ColorUiInterface;

/**
 * Day/night state and the re-theming of views that implement {@link ColorUiInterface}.
 */
public class ColorUIUtils {

    /**
     * True for day, false for night; null until SharedPreferencesMgr has read the "theme" key.
     */
    public static Boolean sDay;

    /**
     * Hands the theme to root and to every view below it that implements ColorUiInterface.
     */
    public static void changeTheme(View root, Resources.Theme theme) {
        if (root instanceof ColorUiInterface) {
            ((ColorUiInterface) root).setTheme(theme);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeTheme(group.getChildAt(i), theme);
            }
        }
    }

    /**
     * The theme attribute that the layout gave to attr (a value written "?attr/name"), or 0 when
     * the layout set no such reference.
     */
    public static int themeAttr(AttributeSet attrs, int attr) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String value = attrs.getAttributeValue(i);
            if (attrs.getAttributeNameResource(i) == attr && value != null && value.matches("\\?\\d+")) {
                return Integer.parseInt(value.substring(1));
            }
        }
        return 0;
    }

    /**
     * Reads themeAttr from theme. The caller gets null, and keeps its look, when themeAttr is 0 or
     * the theme leaves it unset; otherwise it recycles the array it gets.
     */
    public static TypedArray resolve(Resources.Theme theme, int themeAttr) {
        if (themeAttr == 0) {
            return null;
        }
        TypedArray a = theme.obtainStyledAttributes(new int[]{themeAttr});
        if (a.hasValue(0)) {
            return a;
        }
        a.recycle();
        return null;
    }

    /**
     * Sets the background that themeAttr names in theme.
     */
    public static void applyBackground(View view, Resources.Theme theme, int themeAttr) {
        TypedArray a = resolve(theme, themeAttr);
        if (a != null) {
            view.setBackgroundDrawable(a.getDrawable(0));
            a.recycle();
        }
    }
}
