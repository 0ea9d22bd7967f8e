/*
 * One integral entry, used by all three lists in IntegralResponse. All fields are Strings except
 * key, an int that defaults to 0.
 */
package com.ixdatro.ystxshop.model.integral;

public class IntegralModel {

    public String add_time;

    public String goods_name;

    public String img;

    public String integral_id;

    public String integral_type;

    public int key;

    public String integral_type_name;

    public String my_remark;

    public String point;

    public String remark;// 	备注

    public String total_point; // 	总积分信息

    public String user_id;

    public String user_name;

    public String value;
}
