/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: a geocode answer. The stand-in
 * only gives error answers, which have no location.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    GeoCodeResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }

    public LatLng getLocation() {
        return null;
    }
}
