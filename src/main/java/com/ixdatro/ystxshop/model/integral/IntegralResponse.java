/*
 * Response for the integral screen, extending CommonModel. All three lists reuse IntegralModel,
 * and total_point is kept as a String.
 */
package com.ixdatro.ystxshop.model.integral;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class IntegralResponse extends CommonModel {

    public List<IntegralModel> integral_goods_log_list;

    public List<IntegralModel> integral_log_list;

    public String total_point;

    public List<IntegralModel> integral_type_list;
}
