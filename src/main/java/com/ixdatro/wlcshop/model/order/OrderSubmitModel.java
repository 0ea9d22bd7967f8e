/*
 * Form data for submitting an order: contact, address and region strings plus four
 * string-to-string maps. The constructor sets recid to an empty string and every map to an empty
 * HashMap, so callers can put entries right away without null checks.
 */
package com.ixdatro.wlcshop.model.order;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class OrderSubmitModel {

    public String address_optioins;
    public String region_name;
    public String consignee;
    public String address;
    public String phone_tel;
    public String phone_mob;

    public Map<String, String> postscrip;

    public String region_id;
    public String zipcode;
    public String pd_amount;

    public Map<String, String> coupon_sn;

    public String recid;

    public Map<String, String> shipping_id;
    public Map<String, String> use_integral;


    public OrderSubmitModel() {
        recid = "";
        shipping_id = new HashMap<>();
        postscrip = new HashMap<>();
        use_integral = new HashMap<>();
        coupon_sn = new HashMap<>();
    }

}
