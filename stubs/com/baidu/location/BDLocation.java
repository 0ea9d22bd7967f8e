/*
 * Stand-in for the Baidu location SDK, which the registry does not serve: a location fix (the
 * client makes one from the setting shop.location).
 */
package com.baidu.location;

public class BDLocation {

    private final Address address = new Address();

    public Address getAddress() {
        return address;
    }
}
