/*
 * Copies five views of a CameraActivity layout into its fields when constructed, failing if any
 * required id is missing from the source view, and clears those fields again on unbind.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CameraActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlCameraPreview = Utils.findRequiredViewAsType(source, R.id.fl_camera_preview, "field 'mFlCameraPreview'", FrameLayout.class);
    target.mIvCameraButton = Utils.findRequiredViewAsType(source, R.id.iv_camera_button, "field 'mIvCameraButton'", ImageView.class);
    target.mTvCameraHint = Utils.findRequiredViewAsType(source, R.id.tv_camera_hint, "field 'mTvCameraHint'", TextView.class);
    // Unlike the other lookups this one is not cast, so mViewDark0 receives a plain View.
    target.mViewDark0 = Utils.findRequiredView(source, R.id.view_camera_dark0, "field 'mViewDark0'");
    target.mViewDark1 = Utils.findRequiredViewAsType(source, R.id.view_camera_dark1, "field 'mViewDark1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlCameraPreview = null;
    target.mIvCameraButton = null;
    target.mTvCameraHint = null;
    target.mViewDark0 = null;
    target.mViewDark1 = null;

    // Dropping the reference marks the binding as cleared for that check.
    this.target = null;
  }
}
