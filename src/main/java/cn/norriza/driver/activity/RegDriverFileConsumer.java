/*
 * Rx Action1 that passes each emitted File to showLicensePhoto on the RegDriverActivity bound at
 * creation; the file is neither checked nor opened here.
 */
package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

final class RegDriverFileConsumer implements Action1<File> {
    private final RegDriverActivity activity;

    private RegDriverFileConsumer(RegDriverActivity activity) {
        this.activity = activity;
    }

    public static Action1<File> create(RegDriverActivity activity) {
        return new RegDriverFileConsumer(activity);
    }

    @Override
    public void call(File file) {
        activity.showLicensePhoto(file);
    }
}
