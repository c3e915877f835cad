// Stand-in for the Baidu navigation SDK's BNRoutePlanNode: a start or end point of a navigation route.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
    public enum CoordinateType {
        BD09LL
    }

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }
}
