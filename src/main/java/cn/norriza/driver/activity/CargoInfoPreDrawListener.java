/*
 * Blurs a snapshot of the detail screen and lays it over the screen behind the cargo information
 * popup. onPreDraw runs once per listener, captures the root view's drawing cache and passes it
 * through a compress step and a blur step built with the same ratio. It hands the result, the
 * error and the completion to callbacks made from this listener. It reads and writes fields of the
 * owning DetailActivity and calls back into it to show or dismiss the popup.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.norriza.driver.util.BitmapUtils;

import net.qiujuer.genius.blur.StackBlur;

import rx.Observable;

class CargoInfoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DetailActivity activity;

    CargoInfoPreDrawListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onPreDraw() {
        // Removing itself first means later frames skip this work, so the blur runs once for each
        // listener that blurBackground adds.
        activity.mRootView.getViewTreeObserver().removeOnPreDrawListener(this);

        // With no delivery loaded, nothing is captured and no popup appears.
        if (activity.delivery != null) {
            int compressRatio = 2;
            // Get the root view's drawing
            activity.mRootView.buildDrawingCache();
            // No scheduler is set, so the whole chain runs synchronously on the thread that is
            // about to draw.
            Observable.just(activity.mRootView.getDrawingCache())
                    .map(BitmapCompressFunc.create(compressRatio))
                    .map(BitmapBlurFunc.create(compressRatio))
                    .subscribe(DetailBitmapLoadAction.create(this),
                            DetailErrorAction.create(this),
                            DetailCompleteAction.create(this));
        }
        // Returning true lets the pending frame draw.
        return true;
    }

    void onBlurComplete() {
        activity.showCargoInfo(activity.mCvCargoInfo);
    }

    /**
     * The view is kept in activity.blurredImage so that dismissPopups can remove it later.
     */
    void showBlurredImage(Bitmap bitmap) {
        //Set the blurred background bitmap
        activity.blurredImage = new ImageView(activity);
        // The image has exactly the same size as the CoordinatorLayout
        activity.blurredImage.setLayoutParams(
                new CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
        activity.blurredImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        activity.blurredImage.setImageBitmap(bitmap);
        activity.blurredImage.setOnClickListener(DetailViewClickListener.create(this));
        activity.mRootView.addView(activity.blurredImage);
    }

    /**
     * Clicking the overlay closes the popup and removes this overlay through dismissPopups.
     */
    void onBlurClick(View v) {
        activity.dismissPopups();
    }

    /**
     * If blurring fails, the popup still opens, just without the blurred background.
     */
    void onBlurError(Throwable e) {
        e.printStackTrace();
        activity.showCargoInfo(activity.mCvCargoInfo);
    }

    static Bitmap compressBitmap(int compressRatio, Bitmap bitmap) {
        return BitmapUtils.compress(bitmap, compressRatio);
    }

    /**
     * The radius is 20 divided by the ratio in integer arithmetic, so the ratio 2 used in
     * onPreDraw gives a radius of 10.
     */
    static Bitmap blurBitmap(int compressRatio, Bitmap bitmap) {
        return StackBlur.blurNatively(bitmap, 20 / compressRatio, true);
    }
}
