/*
 * Adds point totals and four lists to the CommonModel fields; its strings start empty, and its
 * lists start null.
 */
package com.ixdatro.ystxshop.model.eoos;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

public class EoosResponse extends CommonModel {

    public String integral = "";
    public String total_point = "";

    public List<EoosModel> integral_log_list;
    public List<EoosModel> integral_goods_log_list;
    public List<EoosModel> integral_goods_log_list_all;
    public List<GoodsModel> integral_goods_list;

}
