/*
 * Wraps one WXOrderModel as response, extending CommonModel.
 */
package com.ixdatro.wlcshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class WXOrderResponse extends CommonModel {

    public WXOrderModel response;

}
