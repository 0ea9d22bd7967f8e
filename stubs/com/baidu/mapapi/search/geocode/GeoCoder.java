/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: the geocoding service is a
 * host service that is absent here. It knows the one place that the system property shop.location
 * gives ("city,address,latitude,longitude", the place the location stand-in reports): a geocode of
 * that city and address is answered with its position; every other request (and every request
 * while the property is unset) with an error result, RESULT_NOT_FOUND and no location. Answers are
 * posted on the main looper.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        String[] place = System.getProperty("shop.location", "").split(",");
        LatLng found = place.length == 4 && place[0].equals(option.city) && place[1].equals(option.address)
                ? new LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3])) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(new GeoCodeResult(found));
            }
        });
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
            }
        });
    }

    /** Answers still pending after this are dropped. */
    public void destroy() {
        listener = null;
    }
}
