/*
 * Payment order response that pairs the order summary with the return and signed strings, shaped
 * like the WeChat response.
 */
package com.ixdatro.ystxshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class ZFOrderResponse extends CommonModel {
    // order_info : {"add_time":1458452844,"order_sn":"080201603200100527644","money":5897,"store_name":"ECSHOP演示商店"}
    // response : {"return_str":"2016032002001292230211977276","signed_str":"2016032002001292230211977276"}
    public OrderModel order_info;
    public ZFOrderModel response;

}
