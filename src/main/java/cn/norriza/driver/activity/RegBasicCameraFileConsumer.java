/*
 * Terminal action for a stream of Files: create binds a RegBasicActivity, and each emitted File is
 * handed to its applyCameraPortrait with no other state kept.
 */
package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Passes each File to applyCameraPortrait, whereas RegBasicGalleryFileAction calls
 * applyGalleryPortrait.
 */
final class RegBasicCameraFileConsumer implements Action1<File> {

    private final RegBasicActivity regBasicActivity;

    private RegBasicCameraFileConsumer(RegBasicActivity regBasicActivity) {
        this.regBasicActivity = regBasicActivity;
    }

    public static Action1<File> create(RegBasicActivity regBasicActivity) {
        return new RegBasicCameraFileConsumer(regBasicActivity);
    }

    @Override
    public void call(File file) {
        this.regBasicActivity.applyCameraPortrait(file);
    }
}
