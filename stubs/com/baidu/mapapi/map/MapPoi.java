/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: a point of interest on the
 * map. The stand-in's map has none.
 */
package com.baidu.mapapi.map;

public class MapPoi {

    private MapPoi() {
    }
}
