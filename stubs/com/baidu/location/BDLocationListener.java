/*
 * Stand-in for the Baidu location SDK, which the registry does not serve: the location callback.
 * The stand-in's client calls it once a start while the setting shop.location gives a place.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
