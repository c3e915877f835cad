/*
 * Terminal action for a stream of Files: create binds a RegBasicActivity, and each emitted File
 * goes to its applyGalleryPortrait; nothing else is stored.
 */
package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Passes each emitted File to applyGalleryPortrait.
 */
final class RegBasicGalleryFileAction implements Action1<File> {

    private final RegBasicActivity regBasicActivity;

    private RegBasicGalleryFileAction(RegBasicActivity regBasicActivity) {
        this.regBasicActivity = regBasicActivity;
    }

    public static Action1<File> create(RegBasicActivity regBasicActivity) {
        return new RegBasicGalleryFileAction(regBasicActivity);
    }

    @Override
    public void call(File file) {
        this.regBasicActivity.applyGalleryPortrait(file);
    }
}
