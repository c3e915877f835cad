package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Holds a File for onNavigationReady and passes each click on to it.
 */
final class MapNavClickAction implements Action1<Void> {

    private final MapActivity mapActivity;

    private final File file;

    private MapNavClickAction(MapActivity mapActivity, File file) {
        this.mapActivity = mapActivity;
        this.file = file;
    }

    public static Action1<Void> create(MapActivity mapActivity, File file) {
        return new MapNavClickAction(mapActivity, file);
    }

    @Override
    public void call(Void object) {
        this.mapActivity.onNavigationReady(this.file, object);
    }
}
