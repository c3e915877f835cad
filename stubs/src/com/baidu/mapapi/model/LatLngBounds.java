// Stand-in for the Baidu map SDK's LatLngBounds: the area around the points given to its Builder (the plain map moves to none).
package com.baidu.mapapi.model;

public class LatLngBounds {

    public static class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
