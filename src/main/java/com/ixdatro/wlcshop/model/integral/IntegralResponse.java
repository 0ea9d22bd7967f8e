/*
 * A CommonModel response with a total_point string and three separate IntegralModel lists sharing
 * one element type.
 */
package com.ixdatro.wlcshop.model.integral;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class IntegralResponse extends CommonModel {
    public String total_point;
    public List<IntegralModel> integral_goods_log_list;
    public List<IntegralModel> integral_log_list;
    public List<IntegralModel> integral_type_list;
}
