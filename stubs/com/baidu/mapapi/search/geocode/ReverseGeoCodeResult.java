/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: a reverse geocode answer. The
 * stand-in only gives error answers, which have no location and no address.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    ReverseGeoCodeResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }

    public LatLng getLocation() {
        return null;
    }

    public String getAddress() {
        return null;
    }
}
