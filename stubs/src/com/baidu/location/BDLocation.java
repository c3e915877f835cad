// Stand-in for Baidu location's BDLocation: one position fix.
package com.baidu.location;

/**
 * Immutable position fix: the constructor sets all five values, and the getters return them.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final float radius;
    private final float direction;

    public BDLocation(double latitude, double longitude, String addrStr, float radius, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.radius = radius;
        this.direction = direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }
}
