package cn.norriza.driver.view;

import android.graphics.Color;
import android.view.View;

import com.mikepenz.materialdrawer.DrawerBuilder;

import java.lang.reflect.Field;

/**
 * Day/night colours of the MaterialDrawer slider.
 */
public class ColorMaterialDrawer {
    static final int NIGHT_TEXT = 0xDEFFFFFF;
    private static final int DAY_SLIDER = Color.WHITE;
    private static final int NIGHT_SLIDER = 0xFF212121;

    /**
     * Colours the slider for day or night. The builder keeps the colour for a later build; the
     * slider it has already built (a field the library does not expose) is recoloured in place.
     */
    public static void setSliderDayNight(DrawerBuilder drawerBuilder, boolean day) {
        int color = day ? DAY_SLIDER : NIGHT_SLIDER;
        drawerBuilder.withSliderBackgroundColor(color);
        try {
            Field field = DrawerBuilder.class.getDeclaredField("mSliderLayout");
            field.setAccessible(true);
            View slider = (View) field.get(drawerBuilder);
            if (slider != null) {
                slider.setBackgroundColor(color);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
