/*
 * Orders android.util.Size values by pixel area, largest first, through one shared stateless
 * instance.
 */
package cn.norriza.driver.util;

import android.util.Size;

import java.util.Comparator;

final class AreaDescComparator implements Comparator<Size> {
    private static final AreaDescComparator INSTANCE = new AreaDescComparator();

    private AreaDescComparator() {
    }

    public static Comparator<Size> getInstance() {
        return INSTANCE;
    }

    public int compare( Size size1, Size size2 ) {
        int area1 = size1.getWidth() * size1.getHeight();
        int area2 = size2.getWidth() * size2.getHeight();
        // Negating the ascending comparison gives descending order; equal areas stay 0.
        return -SizeUtils.compareInts( area1, area2 );
    }
}
