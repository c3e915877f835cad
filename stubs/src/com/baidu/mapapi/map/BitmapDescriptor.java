// Stand-in for the Baidu map SDK's BitmapDescriptor: names the image of a marker (the plain map draws none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
