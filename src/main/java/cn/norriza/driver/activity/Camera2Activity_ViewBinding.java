/*
 * Butter Knife binding that finds five camera-screen views by resource id inside a source view and
 * stores them in the activity's fields, then sets those fields back to null on unbind. Binding
 * happens in the constructor, and unbind works only once afterwards.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

public class Camera2Activity_ViewBinding<T extends Camera2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Camera2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the view is absent from the layout.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture_camera_preview, "field 'mTextureView'", TextureView.class);
    target.mIvCameraButton = Utils.findRequiredViewAsType(source, R.id.iv_camera_button, "field 'mIvCameraButton'", ImageView.class);
    target.mTvCameraHint = Utils.findRequiredViewAsType(source, R.id.tv_camera_hint, "field 'mTvCameraHint'", TextView.class);
    // Plain View lookup with no cast, so any view type fits here.
    target.mViewDark0 = Utils.findRequiredView(source, R.id.view_camera_dark0, "field 'mViewDark0'");
    target.mViewDark1 = Utils.findRequiredViewAsType(source, R.id.view_camera_dark1, "field 'mViewDark1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextureView = null;
    target.mIvCameraButton = null;
    target.mTvCameraHint = null;
    target.mViewDark0 = null;
    target.mViewDark1 = null;

    // Dropping the target marks this binding as cleared for the check above.
    this.target = null;
  }
}
