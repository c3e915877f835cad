package cn.norriza.driver.activity;

import android.hardware.Camera;


import rx.functions.Action1;

/**
 * Passes each emitted Camera to onCameraOpened. An emission of any other type fails the cast.
 */
final class CameraInstanceConsumer implements Action1 {
    private final CameraActivity activity;

    private CameraInstanceConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CameraActivity activity) {
        return new CameraInstanceConsumer(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onCameraOpened((Camera) obj);
    }
}
