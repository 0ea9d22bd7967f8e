/*
 * Holds a shop's details as public fields: the int which, the string array shopsStr and strings
 * for everything else. The @Parcel mark lets Parceler parcel it through ShopModel$$Parcelable,
 * which reads and writes these fields in a fixed order.
 */
package com.ixdatro.ystxshop.model.shop;

import org.parceler.Parcel;

/**
 *  功能: 商店实体类, 已改造为Parcelable
 */
@Parcel
public class ShopModel {

    public int which;
    public String store_id;
    public String store_banner;
    public String charge;
    public String functions;
    public String store_logo;
    public String description;
    public String[] shopsStr;
    public String skins;
    public String need_confirm;
    public String des;
    public String seller_name;
    public String grade_id;
    public String space_limit;
    public String name;
    public String store_name;
    public String skin_limit;
    public String wapskin_limit;
    public String goods_limit;
    public String wapskins;
    public String add_time;
    public String sort_order;
    public String grade_name;

}
