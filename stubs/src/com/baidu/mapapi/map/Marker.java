// Stand-in for the Baidu map SDK's Marker: a point overlay (the plain map draws none).
package com.baidu.mapapi.map;

public class Marker extends Overlay {
}
