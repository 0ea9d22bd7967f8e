/*
 * Wraps one ZFOrderModel as response, extending CommonModel.
 */
package com.ixdatro.wlcshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class ZFOrderResponse extends CommonModel {

    public ZFOrderModel response;

}
