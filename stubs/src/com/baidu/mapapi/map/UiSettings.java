// Stand-in for the Baidu map SDK's UiSettings: the stand-in map takes no gestures, so these switches change nothing.
package com.baidu.mapapi.map;

public class UiSettings {
    UiSettings() {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
