/*
 * Extends CommonModel with several GoodsModel lists, a VisitorModel result and three string
 * fields. It is a plain data holder with no behaviour.
 */
package com.ixdatro.wlcshop.model.index;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.friend.VisitorModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;

import java.util.List;

public class GoldResponse extends CommonModel {

    public List<GoodsModel> goods;

    public String orderBy;

    public String integral;

    public VisitorModel result;

    public String merId;

    public List<GoodsModel> integral_list;

    public List<GoodsModel> promotion_list;

    public List<GoodsModel> integral_goods_list;
}
