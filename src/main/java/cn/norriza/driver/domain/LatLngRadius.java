/*
 * Pairs a map point with a fence id, a radius and a flag for whether a position is inside that
 * fence.
 */
package cn.norriza.driver.domain;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class LatLngRadius implements Serializable {

    public int fenceId;
    public LatLng latLng;
    public int radius;
    public boolean inFence;

    public LatLngRadius() {
    }

    /**
     * Builds the Baidu LatLng from the raw coordinates, and inFence starts false. The no-argument
     * constructor leaves latLng null.
     */
    public LatLngRadius(int fenceId, double lat, double lng, int radius) {
        this.fenceId = fenceId;
        this.latLng = new LatLng(lat, lng);
        this.radius = radius;
        this.inFence = false;
    }

}
