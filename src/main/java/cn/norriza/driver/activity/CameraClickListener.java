/*
 * View click listener that routes every click, with the clicked view, to
 * CameraActivity.onCaptureClick. The constructor is private, so create is the only way to build
 * one.
 */
package cn.norriza.driver.activity;

import android.view.View;


final class CameraClickListener implements View.OnClickListener {
    private final CameraActivity activity;

    private CameraClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CameraActivity activity) {
        return new CameraClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCaptureClick(view);
    }
}
