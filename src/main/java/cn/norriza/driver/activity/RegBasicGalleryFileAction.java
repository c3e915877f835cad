package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Passes each emitted File to applyPortraitFile. Items of any other type fail the cast with
 * ClassCastException.
 */
final class RegBasicGalleryFileAction implements Action1 {

    private final RegBasicActivity regBasicActivity;

    private RegBasicGalleryFileAction(RegBasicActivity regBasicActivity) {
        this.regBasicActivity = regBasicActivity;
    }

    public static Action1 create(RegBasicActivity regBasicActivity) {
        return new RegBasicGalleryFileAction(regBasicActivity);
    }

    @Override
    public void call(Object object) {
        this.regBasicActivity.applyPortraitFile((File) object);
    }
}
