/*
 * Holds the WeChat Pay prepay fields that the server returns for an app payment, in the shape of
 * the sample above. The fields are public and filled directly, and toString prints all of them.
 */
package com.ixdatro.ystxshop.model.order;

public class WXOrderModel {

    // appid : YOUR_WECHAT_APP_ID
    // mch_id : YOUR_MCH_ID
    // nonce_str : ZbhrUYdNBvQuYuFZdKtAMe7o2l4ziQIl
    // prepay_id : wx201604141727438d00c6f5ff0349392174
    // result_code : SUCCESS
    // return_code : SUCCESS
    // return_msg : OK
    // sign : YOUR_SIGN
    // trade_type : APP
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
        // Prints all nine fields, sign included, each wrapped in single quotes. A null field
        // appears as 'null' because string concatenation renders null that way.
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
