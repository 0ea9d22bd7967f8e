/*
 * Stand-in for the Baidu location SDK, which the registry does not serve: the location service is a
 * device/host service that is absent here, so the client reports the place that the system property
 * shop.location gives ("city,address,latitude,longitude"): after start() the listener gets it once
 * (posted on the main looper). With the property unset it reports nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private BDLocationListener listener;
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        String[] place = System.getProperty("shop.location", "").split(",");
        if (place.length < 4) {
            return;
        }
        started = true;
        BDLocation location = new BDLocation();
        location.getAddress().city = place[0];
        location.getAddress().address = place[1];
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /** A fix still pending after this is dropped. */
    public void stop() {
        started = false;
    }
}
