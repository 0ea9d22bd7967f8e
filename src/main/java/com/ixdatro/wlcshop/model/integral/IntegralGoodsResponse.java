/*
 * A CommonModel response carrying one IntegralGoodsModel in its integral_goods field.
 */
package com.ixdatro.wlcshop.model.integral;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class IntegralGoodsResponse extends CommonModel {
    public IntegralGoodsModel integral_goods;
}
