// Stand-in for the Baidu map SDK's MapStatusUpdate: the area a map should show (the plain map moves to none).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    MapStatusUpdate() {
    }
}
