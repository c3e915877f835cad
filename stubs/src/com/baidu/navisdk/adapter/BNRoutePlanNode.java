// Stand-in for the Baidu navigation SDK's BNRoutePlanNode: a start or end point of a navigation route (the stand-in navigator reads none).
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
    public enum CoordinateType {
        BD09LL
    }

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
    }
}
