package cn.norriza.driver.view;

import android.content.Context;

import cn.norriza.driver.colorUi.util.ColorUIUtils;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/**
 * Drawer item whose text is light at night; it takes the colour on each bind, so notifying the
 * drawer adapter after a day/night switch recolours it.
 */
public class ColorPrimaryDrawerItem extends PrimaryDrawerItem {

    @Override
    protected int getColor(Context ctx) {
        return ColorUIUtils.sDay ? super.getColor(ctx) : ColorMaterialDrawer.NIGHT_TEXT;
    }
}
