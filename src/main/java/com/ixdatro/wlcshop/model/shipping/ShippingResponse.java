/*
 * Response carrying the ShippingModel list beside CommonModel members.
 */
package com.ixdatro.wlcshop.model.shipping;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class ShippingResponse extends CommonModel {

    public List<ShippingModel> shipping_list;

}
