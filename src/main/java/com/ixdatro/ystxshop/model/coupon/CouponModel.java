/*
 * Plain coupon record whose fields are all strings and start as null; marked @Parcel so its
 * wrapper can read and write each public field directly.
 */
package com.ixdatro.ystxshop.model.coupon;

import org.parceler.Parcel;

@Parcel
public class CouponModel {

	public String amount;
	public String end_time;
	public String min_amount;
	public String start_time;
	public String coupon_name;
	public String coupon_value;
	public String count;
	public String coupon_sn;
	public String coupon_id;
	public String if_issue;
	public String mall_recommended;
	public String store_id;
	public String store_name;
	public String have;
	public String coupon_bg;
	public String remain_times;
	public String user_id;
}
