/*
 * Opens the legacy camera, starts autofocus, and picks a capture or preview size off the main
 * thread. filterSizes sorts the offered sizes largest first and keeps those near 16:9 and under a
 * pixel cap. It delivers results on the main thread to a SizeCallback, whose dispatchSize cancels
 * the stored subscription before reporting. That subscription field belongs to the enclosing
 * CameraHelper, so create the callback from the same instance whose filterSizes receives it.
 */
package cn.norriza.driver.util;

import android.hardware.Camera;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraHelper {
    //    分辨率最大值
    private static final long MAX_ANALYZE_SIZE = 1920 * 1080;
    /**
     * Written by filterSizes and cancelled by SizeCallback.dispatchSize; null until filterSizes
     * first runs.
     */
    private Subscription subscription;

    @Nullable
    public static Camera openCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
        return camera;
    }

    static int compareInts( int lhs, int rhs ) {
        return lhs < rhs ? -1 : ( lhs == rhs ? 0 : 1 );
    }

    static boolean isPreviewRatio( Camera.Size size ) {
        // Keeps width/height ratios strictly between 1.68 and 1.87, a band around 16:9 (1.78):
        // 1920x1080 passes, 1280x960 (1.33) fails.
        double ratio = ( double ) size.width / size.height;
        return ratio > 1.68 && ratio < 1.87;
    }

    public void filterSizes( boolean forTakingPicture, List<Camera.Size> sizeList, SizeCallback callback, long maxPicturePixels ) {
        final List<Camera.Size> tooLargeSizes = new ArrayList<>();
        Observable<Camera.Size> observable = Observable.just( sizeList )
                .map( ( list ) -> {
                    // Sorts the caller's list in place, so after this runs sizeList.get(0) is the
                    // largest size, which the fallbacks below rely on.
                    Collections.sort( list, ( lhs, rhs ) -> {
                        int l = lhs.width * lhs.height;
                        int r = rhs.width * rhs.height;
                        return -compareInts( l, r );
                    } );
                    return list;
                } )
                .flatMap( ( list ) -> Observable.from( list ) )
                .filter( CameraHelper::isPreviewRatio )
                .filter( ( size ) -> {
                    boolean notTooLarge = true;
                    if ( forTakingPicture ) {
                        // Picture mode caps at maxPicturePixels, analysis mode at 1920*1080 =
                        // 2073600; the long cast keeps width*height from overflowing int.
                        notTooLarge = ( long ) size.width * size.height <= maxPicturePixels;
                    } else {
                        notTooLarge = ( long ) size.width * size.height <= MAX_ANALYZE_SIZE;
                    }
                    if ( !notTooLarge ) {
                        tooLargeSizes.add( size );
                    }
                    return notTooLarge;
                } )
                .subscribeOn( Schedulers.computation() )
                .observeOn( AndroidSchedulers.mainThread() );
        // Error and completion both fall back to the largest near-16:9 size that was over the cap,
        // else the largest size overall; an empty list makes get(0) throw.
        subscription = observable.subscribe( callback::dispatchSize, ( t ) -> {
            if ( tooLargeSizes.size() > 0 ) {
                callback.dispatchSize( tooLargeSizes.get( 0 ) );
            } else {
                callback.dispatchSize( sizeList.get( 0 ) );
            }
        }, () -> {
            if ( tooLargeSizes.size() > 0 ) {
                callback.dispatchSize( tooLargeSizes.get( 0 ) );
            } else {
                callback.dispatchSize( sizeList.get( 0 ) );
            }
        } );
    }

    public static void autoFocus( Camera camera ) {
        try {
            camera.autoFocus( null );
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }

    public abstract class SizeCallback {
        void dispatchSize( Camera.Size size ) {
            if ( subscription != null ) {
                subscription.unsubscribe();
            }
            onSizeSelected( size );
        }

        public abstract void onSizeSelected( Camera.Size size );
    }
}
