/*
 * Wraps a single list of goods items.
 */
package com.ixdatro.ystxshop.model.goods;

import java.util.List;

public class KillModel {

    public List<GoodsModel> goods_list;
}
