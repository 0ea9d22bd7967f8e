/*
 * Public strings, a string array and an int, all copied to and from a Parcel by
 * ShopModel$$Parcelable in a fixed order.
 */
package com.ixdatro.wlcshop.model.shop;

import org.parceler.Parcel;

@Parcel
public class ShopModel {

    public String grade_id;
    public String skins;
    public String functions;
    public String sort_order;
    public String name;
    public String skin_limit;
    public String wapskins;
    public String wapskin_limit;
    public String need_confirm;
    public String description;
    public String add_time;
    public String seller_name;
    public String charge;
    public String grade_name;
    public String space_limit;
    public String des;
    public String goods_limit;


    /**
     * Null and empty stay distinct across a parcel because null travels as length -1.
     */
    public String[] shopsStr;
    public int which;//显示哪种
}
