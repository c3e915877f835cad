/*
 * Rx action for a stream of Void click events; each emission calls MapActivity.onNavClick with the
 * directory captured by create.
 */
package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Holds the cache directory for onNavClick and passes each click on to it.
 */
final class MapNavClickAction implements Action1<Void> {

    private final MapActivity mapActivity;

    /**
     * Set once in create, so every click reuses this same directory.
     */
    private final File cacheDir;

    private MapNavClickAction(MapActivity mapActivity, File cacheDir) {
        this.mapActivity = mapActivity;
        this.cacheDir = cacheDir;
    }

    public static Action1<Void> create(MapActivity mapActivity, File cacheDir) {
        return new MapNavClickAction(mapActivity, cacheDir);
    }

    @Override
    public void call(Void click) {
        this.mapActivity.onNavClick(this.cacheDir, click);
    }
}
