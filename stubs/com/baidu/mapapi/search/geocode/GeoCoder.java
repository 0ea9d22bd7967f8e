/*
 * Stand-in for the Baidu map SDK, which the registry does not serve: the geocoding service is a
 * host service that is absent here, so every request is answered (posted on the main looper) with
 * an error result: RESULT_NOT_FOUND and no location.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(new GeoCodeResult());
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
