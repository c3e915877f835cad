/*
 * Rx Action1 that sends each emitted File to onPhotoCaptured on the RegIdCardActivity bound at
 * creation, unchanged and unchecked.
 */
package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Action1;

final class RegIdCardFileConsumer implements Action1<File> {
    private final RegIdCardActivity activity;

    private RegIdCardFileConsumer(RegIdCardActivity activity) {
        this.activity = activity;
    }

    public static Action1<File> create(RegIdCardActivity activity) {
        return new RegIdCardFileConsumer(activity);
    }

    @Override
    public void call(File file) {
        activity.onPhotoCaptured(file);
    }
}
