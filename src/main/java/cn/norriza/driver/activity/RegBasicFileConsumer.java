package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Passes each File to applyPortraitPhoto, whereas RegBasicFileAction calls applyPortraitFile.
 * Items that are not a File fail the cast.
 */
final class RegBasicFileConsumer implements Action1 {

    private final RegBasicActivity regBasicActivity;

    private RegBasicFileConsumer(RegBasicActivity regBasicActivity) {
        this.regBasicActivity = regBasicActivity;
    }

    public static Action1 create(RegBasicActivity regBasicActivity) {
        return new RegBasicFileConsumer(regBasicActivity);
    }

    @Override
    public void call(Object object) {
        this.regBasicActivity.applyPortraitPhoto((File) object);
    }
}
