/*
 * Holds a CameraActivity reference fixed at creation and serves as an Rx subscriber callback. Each
 * create call builds a new consumer, and nothing is cached or filtered before the call.
 */
package cn.norriza.driver.activity;

import android.hardware.Camera;


import rx.functions.Action1;

/**
 * Passes each emitted Camera to onCameraOpened.
 */
final class CameraInstanceConsumer implements Action1<Camera> {
    private final CameraActivity activity;

    private CameraInstanceConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    public static Action1<Camera> create(CameraActivity activity) {
        return new CameraInstanceConsumer(activity);
    }

    @Override
    public void call(Camera camera) {
        // A null Camera emission is passed through unchanged.
        activity.onCameraOpened(camera);
    }
}
