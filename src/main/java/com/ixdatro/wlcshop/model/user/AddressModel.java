/*
 * Plain holder for eleven address strings. The @Parcel annotation pairs it with
 * AddressModel$$Parcelable, which writes and reads every field in one fixed order.
 */
package com.ixdatro.wlcshop.model.user;

import org.parceler.Parcel;

@Parcel
public class AddressModel {
    public String addr_id;
    public String user_id;
    public String consignee;
    public String address;
    public String region_id;
    public String region_name;
    public String phone_mob;
    public String phone_tel;
    public String is_default;
    public String shipping_fee;
    public String zipcode;
}
