/*
 * Four double fee amounts, nested as RefundFeeResponse.refund; unset fields default to 0.0.
 */
package com.ixdatro.wlcshop.model.refund;

public class RefundFeeModel  {


    public double goods_fee;
    public double shipping_fee;
    public double total_fee;
    public double refund_fee;

}
