/*
 * Bridges CameraPreview's ThrowableListener to CameraActivity. Each reported throwable goes
 * unchanged to onPreviewError, together with the fatal flag the preview supplies, so any
 * difference in handling fatal and non-fatal errors lies in onPreviewError.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.view.CameraPreview;


final class CameraThrowableListener implements CameraPreview.ThrowableListener {
    private final CameraActivity activity;

    private CameraThrowableListener(CameraActivity activity) {
        this.activity = activity;
    }

    public static CameraPreview.ThrowableListener create(CameraActivity activity) {
        return new CameraThrowableListener(activity);
    }

    @Override
    public void onThrowable(Throwable throwable, boolean fatal) {
        activity.onPreviewError(throwable, fatal);
    }
}
