package cn.norriza.driver.view;

import android.content.Context;

import cn.norriza.driver.colorUi.util.ColorUIUtils;

import com.mikepenz.materialdrawer.model.SwitchDrawerItem;

/**
 * Switch drawer item whose text is light at night, taken on each bind like ColorPrimaryDrawerItem.
 */
public class ColorSwitchDrawerItem extends SwitchDrawerItem {

    @Override
    protected int getColor(Context ctx) {
        return ColorUIUtils.sDay ? super.getColor(ctx) : ColorMaterialDrawer.NIGHT_TEXT;
    }
}
