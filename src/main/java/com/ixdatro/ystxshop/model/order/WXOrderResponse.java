/*
 * WeChat Pay order response: the order summary under order_info and the prepay parameters under
 * response, matching the two sample JSON objects above.
 */
package com.ixdatro.ystxshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class WXOrderResponse extends CommonModel {

    // order_info : {"add_time":1460623683,"order_sn":"010201604141334431283","money":2998,"store_name":"ECSHOP演示商店"}
    // response : {"appid":"YOUR_WECHAT_APP_ID","mch_id":"YOUR_MCH_ID","nonce_str":"ZbhrUYdNBvQuYuFZdKtAMe7o2l4ziQIl","prepay_id":"wx201604141727438d00c6f5ff0349392174","result_code":"SUCCESS","return_code":"SUCCESS","return_msg":"OK","sign":"YOUR_SIGN","trade_type":"APP"}

    public OrderModel order_info;
    public WXOrderModel response;

}
