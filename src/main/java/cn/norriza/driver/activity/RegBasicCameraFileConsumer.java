package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Passes each File to applyPortraitPhoto, whereas RegBasicGalleryFileAction calls
 * applyPortraitFile. Items that are not a File fail the cast.
 */
final class RegBasicCameraFileConsumer implements Action1 {

    private final RegBasicActivity regBasicActivity;

    private RegBasicCameraFileConsumer(RegBasicActivity regBasicActivity) {
        this.regBasicActivity = regBasicActivity;
    }

    public static Action1 create(RegBasicActivity regBasicActivity) {
        return new RegBasicCameraFileConsumer(regBasicActivity);
    }

    @Override
    public void call(Object object) {
        this.regBasicActivity.applyPortraitPhoto((File) object);
    }
}
