package com.ixdatro.wlcshop.model.coupon;

import org.parceler.Parcel;

/**
 * 功能:优惠券实体类
 */
@Parcel
public class CouponModel {

    /** 优惠券Id */
    public String coupon_id;

    /** 优惠券编号 */
    public String coupon_sn;

    /** 优惠券码 */
    public String coupon_use;

    /** 优惠券名称 */
    public String coupon_name;

    /** 优惠券背景图 */
    public String coupon_bg;

    /** 优惠券值 */
    public String coupon_value;

    /** 优惠券商店Id */
    public String store_id;

    /** 优惠券商店名称 */
    public String store_name;

    /** 用户Id */
    public String user_id;

    /** 是否领取 */
    public String if_issue;

    /** 首页是否增加到可领 */
    public String mall_recommended;

    /** 发行数量 */
    public String count;

    /** 过期时间 */
    public String end_time;

    /** 剩余次数 */
    public String remain_times;

    /** 使用下限 */
    public String min_amount;

    /** 生效时间 */
    public String start_time;
}
