/*
 * Pairs a View with a hook that applies a Resources.Theme to it.
 */
package cn.norriza.driver.colorUi;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {

    View getView();

    void setTheme(Resources.Theme theme);
}
