/*
 * Runs a camera2 preview on a TextureView and saves a JPEG from it. Two events arrive
 * asynchronously and meet in startPreview: the CameraDevice from openCamera's state callback and
 * the SurfaceTexture from the texture listener. Whichever arrives second starts the capture
 * session. The shutter stays disabled until the repeating preview request is running. After that,
 * onCaptureClick grabs the view's bitmap on the UI thread, savePicture writes it on an io thread
 * and onCaptureComplete returns. Camera, session and save failures all end in onCameraFailed,
 * which shows a toast and finishes.
 */
package cn.norriza.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.norriza.driver.R;
import cn.norriza.driver.base.BaseNoToolbarActivity;
import cn.norriza.driver.util.SizeUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * Camera screen for API 21 and above. Extras: "file" (where the JPEG goes), "hint", "hideBounds".
 * The picture is the frame the preview shows when the shutter is pressed. It returns result code
 * 200 with the "file" extra once the picture is saved.
 */
@RequiresApi(api = 21)
public class Camera2Activity extends BaseNoToolbarActivity implements TextureView.SurfaceTextureListener {
    /**
     * Limit passed to SizeUtils.chooseSize for the preview buffer. 1920 * 1080 is 2,073,600; it is
     * computed in int and widened to long, far below int overflow.
     */
    private static final long MAX_PREVIEW_PIXELS = 1920 * 1080;

    TextureView mTextureView;
    ImageView mIvCameraButton;
    TextView mTvCameraHint;
    View mViewDark0;
    LinearLayout mViewDark1;

    private String filePath;
    /**
     * Handler() binds to the looper of the thread that runs initView, so the camera and session
     * callbacks given this handler run on that thread.
     */
    private Handler handler;
    /**
     * Set only in onOpened, and cleared on disconnect, on error and in onDestroy. startPreview
     * treats null as not ready yet.
     */
    private CameraDevice cameraDevice;
    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Stays null when the camera reports no stream configuration map; startPreview then keeps the
     * texture's default buffer size.
     */
    private Size previewSize;

    /**
     * Single-method task; onDestroy wraps cameraDevice::close as one and hands it to
     * Camera2TaskRunnable.
     */
    interface Camera2Task {
        void execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera2;
    }

    @Override
    protected void initView() {
        filePath = getIntent().getStringExtra("file");
        mTvCameraHint.setText(getIntent().getStringExtra("hint"));
        if (getIntent().getBooleanExtra("hideBounds", false)) {
            mViewDark0.setVisibility(View.GONE);
            mViewDark1.setVisibility(View.GONE);
        }
        mIvCameraButton.setOnClickListener(v -> onCaptureClick());
        // The shutter works once the preview runs.
        mIvCameraButton.setEnabled(false);
        mTextureView.setSurfaceTextureListener(this);
        handler = new Handler();
        // Opening starts at once, without waiting for the surface, which may arrive before or
        // after the device.
        openCamera();
    }

    private void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // The first listed camera is a fallback, and each back-facing one replaces it, so the
            // last back camera listed wins. For example, ids [front, back] give back, and [front]
            // alone gives front.
            String cameraId = null;
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (cameraId == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK)) {
                    cameraId = id;
                }
            }
            // Reached only when the device lists no cameras at all.
            if (cameraId == null) {
                onCameraFailed();
                return;
            }
            StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                // Chooses among the sizes the camera offers for SurfaceTexture output, with
                // MAX_PREVIEW_PIXELS passed as the limit.
                previewSize = SizeUtils.chooseSize(map.getOutputSizes(SurfaceTexture.class), MAX_PREVIEW_PIXELS);
            }
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // The screen may have been destroyed while the camera was opening. The device
                    // is closed here so that no screen is left holding it.
                    if (isDestroyed()) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    // Starts only if the surface is already there; otherwise
                    // onSurfaceTextureAvailable makes the same call later.
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Unlike onError, a disconnect closes the device but does not finish the
                    // screen.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    onCameraFailed();
                }
            }, handler);
        } catch (CameraAccessException | SecurityException ex) {
            onCameraFailed();
        }
    }

    /**
     * Runs once both the camera and the preview surface are there, whichever comes last.
     */
    private void startPreview() {
        if (cameraDevice == null || surfaceTexture == null) {
            return;
        }
        // The buffer size is set before the Surface is created from the texture, so the session is
        // configured at the chosen size.
        if (previewSize != null) {
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        }
        Surface surface = new Surface(surfaceTexture);
        try {
            // A preview template whose only target is the texture surface. No still-capture stream
            // exists, because the picture is read back from the TextureView.
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            CaptureRequest request = builder.build();
            cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        // Repeating the request keeps the preview live. The capture callback is
                        // null because frames are only read from the view.
                        session.setRepeatingRequest(request, null, handler);
                        // Enabled only here, so the shutter works only while a preview is running.
                        mIvCameraButton.setEnabled(true);
                    } catch (CameraAccessException | IllegalStateException ex) {
                        onCameraFailed();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    onCameraFailed();
                }
            }, handler);
        } catch (CameraAccessException | IllegalStateException ex) {
            onCameraFailed();
        }
    }

    void onCaptureClick() {
        // Disabled straight away so that a second tap cannot start another save to the same file.
        mIvCameraButton.setEnabled(false);
        // getBitmap(Bitmap) must run on the UI thread.
        Bitmap frame = mTextureView.getBitmap(Bitmap.createBitmap(Math.max(1, mTextureView.getWidth()),
                Math.max(1, mTextureView.getHeight()), Bitmap.Config.ARGB_8888));
        // Only the file write runs on the io scheduler. The result and any error come back on the
        // main thread, and bindToLifecycle drops them once the screen's lifecycle ends.
        Observable.just(frame)
                .map(this::savePicture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(Camera2CompletionConsumer.create(this), throwable -> onCameraFailed());
    }

    private Void savePicture(Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // JPEG at quality 90, written to whatever is at filePath.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closing in finally releases the stream even when compress throws.
                out.close();
            }
        } catch (IOException ex) {
            // Exceptions.propagate wraps the checked IOException so that it reaches the
            // subscriber's error action, which calls onCameraFailed.
            throw Exceptions.propagate(ex);
        }
        // map needs a return value, and null is the only Void there is; onCaptureComplete receives
        // it.
        return null;
    }

    void onCaptureComplete(Void v) {
        // Result code 200 is returned with the same path echoed back as "file".
        setResult(200, new Intent().putExtra("file", filePath));
        finish();
    }

    private void onCameraFailed() {
        Toast.makeText(this, "无法使用相机，请稍后再试", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Clearing the field keeps a later startPreview from using a texture that is going away.
        // Returning true lets the view release the texture.
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraDevice != null) {
            // Closing can block for a while, so it runs off the main thread.
            AsyncTask.execute(Camera2TaskRunnable.create(cameraDevice::close));
            // Cleared right after handing off the close, so the state callbacks and startPreview
            // see no device.
            cameraDevice = null;
        }
    }
}
