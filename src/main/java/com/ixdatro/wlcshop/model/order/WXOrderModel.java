/*
 * Holds nine string fields of a payment order response. toString lists every field as name='value'
 * in declaration order. A null field prints as 'null' because string concatenation turns null into
 * that text, so the method never throws on unset fields.
 */
package com.ixdatro.wlcshop.model.order;

public class WXOrderModel {

    public String appid;
    public String mch_id;
    public String nonce_str;
    public String prepay_id;
    public String result_code;
    public String return_code;
    public String return_msg;
    public String sign;
    public String trade_type;

    @Override
    public String toString() {
        return "WXOrderModel{" +
                "appid='" + appid + '\'' +
                ", mch_id='" + mch_id + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", prepay_id='" + prepay_id + '\'' +
                ", result_code='" + result_code + '\'' +
                ", return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", sign='" + sign + '\'' +
                ", trade_type='" + trade_type + '\'' +
                '}';
    }
}
