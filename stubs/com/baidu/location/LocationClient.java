/*
 * Stand-in for the Baidu location SDK, which the registry does not serve: the location service is a
 * device/host service that is absent here, so the client never reports a location: after start()
 * the listener is never called.
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    private BDLocationListener listener;
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
    }

    public void stop() {
    }
}
