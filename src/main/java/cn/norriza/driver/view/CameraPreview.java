/*
 * Shows the preview of a Camera that is already open on this SurfaceView's surface. The
 * constructor registers the view for its holder's callbacks. surfaceCreated attaches the camera
 * and starts the preview, and surfaceChanged restarts it on the resized surface. Failures go to
 * the listener, marked fatal only when the first start fails. The view neither opens nor releases
 * the camera.
 */
package cn.norriza.driver.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the preview of an open Camera. Failures go to the ThrowableListener; the flag tells
 * whether the preview could not start at all.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;
    private final ThrowableListener listener;

    public CameraPreview(Context context, Camera camera, ThrowableListener listener) {
        super(context);
        this.camera = camera;
        this.listener = listener;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception ex) {
            listener.onThrowable(ex, true);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A change can be reported with no surface to draw on; restarting then would only fail.
        if (holder.getSurface() == null) {
            return;
        }
        try {
            // The preview is stopped first so that the display is reattached and started again on
            // the new surface size.
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception ex) {
            listener.onThrowable(ex, false);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public interface ThrowableListener {
        void onThrowable(Throwable throwable, boolean fatal);
    }
}
