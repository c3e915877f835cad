package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Holds a File for onNavigationReady. The emitted item is cast to Void, so any non-null item
 * throws ClassCastException.
 */
final class MapFileActionListener implements Action1 {

    private final MapActivity mapActivity;

    private final File file;

    private MapFileActionListener(MapActivity mapActivity, File file) {
        this.mapActivity = mapActivity;
        this.file = file;
    }

    public static Action1 create(MapActivity mapActivity, File file) {
        return new MapFileActionListener(mapActivity, file);
    }

    @Override
    public void call(Object object) {
        this.mapActivity.onNavigationReady(this.file, (Void) object);
    }
}
