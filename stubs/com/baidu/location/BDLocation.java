/*
 * Stand-in for the Baidu location SDK, which the registry does not serve: a location fix. The
 * stand-in makes none.
 */
package com.baidu.location;

public class BDLocation {

    private final Address address = new Address();

    public Address getAddress() {
        return address;
    }
}
