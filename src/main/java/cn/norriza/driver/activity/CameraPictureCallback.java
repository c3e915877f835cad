/*
 * Adapts the android.hardware.Camera picture callback to CameraActivity: onPictureTaken passes the
 * captured byte array and the camera straight to the activity method of the same name.
 */
package cn.norriza.driver.activity;

import android.hardware.Camera;


final class CameraPictureCallback implements Camera.PictureCallback {
    private final CameraActivity activity;

    private CameraPictureCallback(CameraActivity activity) {
        this.activity = activity;
    }

    public static Camera.PictureCallback create(CameraActivity activity) {
        return new CameraPictureCallback(activity);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.onPictureTaken(data, camera);
    }
}
