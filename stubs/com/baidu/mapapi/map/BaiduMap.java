/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: the map of a MapView. The
 * stand-in's MapView is a plain View, so the map shows nothing and is never clicked.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private OnMapClickListener clickListener;

    BaiduMap() {
    }

    public void clear() {
    }

    public void addOverlay(MarkerOptions options) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.clickListener = listener;
    }
}
