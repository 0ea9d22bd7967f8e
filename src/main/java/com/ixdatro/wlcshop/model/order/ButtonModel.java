/*
 * Five integer status values, one per order action, copied in declaration order by
 * ButtonModel$$Parcelable.
 */
package com.ixdatro.wlcshop.model.order;

import org.parceler.Parcel;

@Parcel
public class ButtonModel {


    public int pay_status;// 是否提交订单付款

    public int cancel_status;// 是否取消

    public int delay_status;//是否延长收货

    public int evaluate_status;// 是否评价

    public int confirm_status;//是否确认收货

    public ButtonModel() {
    }


}
