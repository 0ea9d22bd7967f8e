/*
 * Stand-in for the Baidu location SDK, which the registry does not serve: the location callback.
 * The stand-in's client never calls it.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
