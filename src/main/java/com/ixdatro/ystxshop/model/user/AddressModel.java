/*
 * Delivery address record with sixteen public string fields, covering contact phones, consignee,
 * province and city codes and names, region, zip code and shipping. The @Parcel mark lets Parceler
 * parcel it through AddressModel$$Parcelable.
 */
package com.ixdatro.ystxshop.model.user;

import org.parceler.Parcel;

/**
 *  功能: 收货地址实体类, 已改造为Parcelable
 */
@Parcel
public class AddressModel {

    public String addr_id;
    public String phone_mob;
    public String address;
    public String consignee;
    public String phone_tel;
    public String cityCode;
    public String provinceCode;
    public String region_id;
    public String is_default;
    public String zipcode;
    public String shipping_fee;
    public String cityName;
    public String user_id;
    public String region_name;
    public String provinceName;
    public String shipping_name;

}
