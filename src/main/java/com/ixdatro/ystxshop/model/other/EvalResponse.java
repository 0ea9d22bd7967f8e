/*
 * Goods review response: the review entries and the total review count, the count kept as a
 * string.
 */
package com.ixdatro.ystxshop.model.other;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.EvalModel;

import java.util.List;

public class EvalResponse extends CommonModel {

    public List<EvalModel> comments;//商品评论列表
    public String item_count = "";//评论数量

}
