package com.ixdatro.wlcshop.model.common;

import org.parceler.Parcel;

/**
 * 功能:收货地址
 */
@Parcel
public class Receive{

    /** id */
    public String receive_id;

    /** 地址 */
    public String receive_city;
}
