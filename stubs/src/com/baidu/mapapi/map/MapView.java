// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout that holds a BaiduMap and draws no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE3EBD9);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        // The plain view has no zoom controls.
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
