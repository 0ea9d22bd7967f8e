/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: a change of the map's view.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    private final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
