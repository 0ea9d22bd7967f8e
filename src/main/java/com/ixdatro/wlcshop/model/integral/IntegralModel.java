/*
 * Thirteen string fields plus an int key, and each of the three lists in IntegralResponse holds
 * this one type.
 */
package com.ixdatro.wlcshop.model.integral;

public class IntegralModel {
    public String img;
    public String remark;
    public String my_remark;
    public String goods_name;
    public String point;
    public String add_time;
    public String user_name;
    public String value;
    public String total_point;
    public String integral_type;
    public String user_id;
    public String integral_id;
    public String integral_type_name;
    public int key;
}
