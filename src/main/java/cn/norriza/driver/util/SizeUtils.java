/*
 * Picks a camera2 output size: the largest near-16:9 size within maxPicturePixels, else the
 * largest near-16:9 size, else the largest size overall.
 */
package cn.norriza.driver.util;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * android.util.Size only exists from API 21, hence the Lollipop requirement.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SizeUtils {
    static int compareInts( int lhs, int rhs ) {
        return lhs < rhs ? -1 : ( lhs == rhs ? 0 : 1 );
    }

    private static boolean isPreviewRatio( Size size ) {
        double ratio = ( double ) size.getWidth() / size.getHeight();
        return ratio > 1.68 && ratio < 1.87;
    }

    public static Size chooseSize( Size[] sizeArray, long maxPicturePixels ) {
        List<Size> tooLargeSizes = new ArrayList<>();
        // Works on a copy, so sorting leaves the caller's array unchanged.
        List<Size> sizeList = new ArrayList<>( Arrays.asList( sizeArray ) );
//        降序排序
        Collections.sort( sizeList, AreaDescComparator.getInstance() );

        Size size;
        boolean notTooLarge;

        for ( Iterator<Size> iterator = sizeList.iterator(); iterator.hasNext(); ) {
            size = iterator.next();
//            判断是否是预览比例
            if ( !isPreviewRatio( size ) ) {
                continue;
            }
            // Descending order makes the first size within the cap the largest allowed; with cap
            // 2073600, 3840x2160 goes to tooLargeSizes and 1920x1080 is returned.
            notTooLarge = ( long ) size.getWidth() * size.getHeight() <= maxPicturePixels;
            if ( notTooLarge ) {
                return size;
            }
            tooLargeSizes.add( size );
        }

        // tooLargeSizes keeps the sorted order, so get(0) is its largest entry; an empty input
        // array reaches sizeList.get(0) and throws.
        if ( tooLargeSizes.size() > 0 ) {
            size = tooLargeSizes.get( 0 );
        } else {
            size = sizeList.get( 0 );
        }
        return size;
    }
}
