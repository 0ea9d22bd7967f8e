/*
 * Stand-in for the Baidu location SDK, which the registry does not serve: the address of a location
 * fix.
 */
package com.baidu.location;

public class Address {

    public String city;
    public String district;
    public String address;
}
