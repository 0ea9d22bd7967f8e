/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: a marker image.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
