/*
 * Drives the older android.hardware.Camera API through Rx steps and small helper classes. initView
 * opens the camera on an io thread. onCameraOpened then sets the picture size, adds the preview
 * view and starts a 500 ms timer; when the timer finishes, onSetupComplete enables the shutter and
 * starts a 3-second refocus interval. A tap takes a JPEG, savePicture writes its bytes on an io
 * thread, and onCodeReceived returns the result. onError shows a toast and finishes, and fatal
 * preview errors reach it as well.
 */
package cn.norriza.driver.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.norriza.driver.R;
import cn.norriza.driver.base.BaseNoToolbarActivity;
import cn.norriza.driver.util.CameraHelper;
import cn.norriza.driver.view.CameraPreview;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Camera screen for devices below API 21. Extras: "file" (where the JPEG goes), "hint",
 * "hideBounds". It returns result code 200 with the "file" extra once the picture is saved.
 */
public class CameraActivity extends BaseNoToolbarActivity {
    /**
     * Limit passed to CameraHelper.filterSizes for the picture size; 1920 * 1080 is 2,073,600.
     */
    private static final long MAX_PICTURE_PIXELS = 1920 * 1080;

    FrameLayout mFlCameraPreview;
    ImageView mIvCameraButton;
    TextView mTvCameraHint;
    View mViewDark0;
    LinearLayout mViewDark1;

    private String filePath;
    /**
     * Held from onCameraOpened until onDestroy stops the preview and releases it.
     */
    private Camera camera;
    /**
     * Set on the first tap and never cleared in this class. A saved picture or an error finishes
     * the screen, so the flag only has to block a second takePicture and stop refocusing.
     */
    private boolean capturing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        filePath = getIntent().getStringExtra("file");
        mTvCameraHint.setText(getIntent().getStringExtra("hint"));
        if (getIntent().getBooleanExtra("hideBounds", false)) {
            mViewDark0.setVisibility(View.GONE);
            mViewDark1.setVisibility(View.GONE);
        }
        // The shutter is enabled by onSetupComplete, once the camera is open and focused.
        mIvCameraButton.setEnabled(false);
        mIvCameraButton.setOnClickListener(CameraClickListener.create(this));
        // Not bound to the lifecycle: a camera that opens after the screen has closed is released
        // by onCameraOpened.
        Observable.create(CameraSubscribeFunc.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CameraInstanceConsumer.create(this), CameraThrowableConsumer.create(this));
    }

    /**
     * Runs on the io thread. It emits the opened camera and then completes, or it emits an error
     * when CameraHelper.openCamera returns null.
     */
    static void subscribeCamera(Subscriber<? super Camera> subscriber) {
        Camera camera = CameraHelper.openCamera();
        if (camera == null) {
            subscriber.onError(new IllegalStateException("camera unavailable"));
        } else {
            subscriber.onNext(camera);
            subscriber.onCompleted();
        }
    }

    void onCameraOpened(Camera camera) {
        if (isFinishing()) {
            camera.release();
            return;
        }
        this.camera = camera;
        CameraHelper helper = new CameraHelper();
        // Passes true, the supported picture sizes and MAX_PICTURE_PIXELS. The chosen size comes
        // back through the callback.
        helper.filterSizes(true, camera.getParameters().getSupportedPictureSizes(), helper.new SizeCallback() {
            @Override
            public void onSizeSelected(Camera.Size size) {
                // Reads the field rather than the local, so nothing is set once onDestroy has
                // cleared it.
                if (CameraActivity.this.camera != null) {
                    Camera.Parameters parameters = CameraActivity.this.camera.getParameters();
                    // The parameters object is a copy, so the new size takes effect only through
                    // setParameters.
                    parameters.setPictureSize(size.width, size.height);
                    CameraActivity.this.camera.setParameters(parameters);
                }
            }
        }, MAX_PICTURE_PIXELS);
        mFlCameraPreview.addView(new CameraPreview(this, camera, CameraThrowableListener.create(this)));
        // Waits 500 ms on the main thread before the first focus. bindToLifecycle stops the wait
        // if the screen ends first.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(CameraLongMapper.create(this))
                .compose(bindToLifecycle())
                .subscribe(CameraVoidConsumer.create(this), CameraThrowableConsumer.create(this));
    }

    /**
     * Focuses once the preview has had a moment to start.
     */
    Void resolveFrame(Long tick) {
        CameraHelper.autoFocus(camera);
        return null;
    }

    void onSetupComplete(Void v) {
        mIvCameraButton.setEnabled(true);
        // The refocus timer starts only after setup. Its first tick comes after 3 seconds, and it
        // ends with the lifecycle.
        Observable.interval(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(CameraLongConsumer.create(this));
    }

    /**
     * Refocuses every few seconds while no picture is being taken.
     */
    void onTimeout(Long tick) {
        if (camera != null && !capturing) {
            CameraHelper.autoFocus(camera);
        }
    }

    void onCaptureClick(View view) {
        if (camera == null || capturing) {
            return;
        }
        // Set before takePicture so that neither a repeated tap nor the refocus timer acts while
        // the capture runs.
        capturing = true;
        view.setEnabled(false);
        try {
            // Only the JPEG callback is given; the shutter and raw callbacks are null. takePicture
            // throws a RuntimeException when the camera cannot take a picture, and that goes to
            // onError.
            camera.takePicture(null, null, CameraPictureCallback.create(this));
        } catch (RuntimeException ex) {
            onError(ex);
        }
    }

    void onPictureTaken(byte[] data, Camera camera) {
        // Writes the bytes off the main thread. The emitted code and any error come back on the
        // main thread.
        Observable.create(CameraPictureSubscribe.create(this, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(CameraIntegerConsumer.create(this), CameraThrowableConsumer.create(this));
    }

    void savePicture(byte[] data, Subscriber<? super Integer> subscriber) {
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // The bytes come from the JPEG callback, so they are written as they are, with no
                // re-encoding.
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException ex) {
            // An IO failure takes the error path, so the 200 below is never emitted.
            subscriber.onError(ex);
            return;
        }
        // 200 is the success result code passed on with the saved path.
        subscriber.onNext(200);
        subscriber.onCompleted();
    }

    /**
     * The code is the result code the registration screens check for.
     */
    void onCodeReceived(Integer code) {
        setResult(code, new Intent().putExtra("file", filePath));
        finish();
    }

    void onError(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(this, "无法使用相机，请稍后再试", Toast.LENGTH_LONG).show();
        finish();
    }

    void onPreviewError(Throwable throwable, boolean fatal) {
        // Only a fatal preview error closes the screen; any other error is only logged.
        if (fatal) {
            onError(throwable);
        } else {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the preview before releasing the camera. The field is nulled so that
        // onSizeSelected and onTimeout find no camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
