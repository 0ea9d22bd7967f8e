/*
 * Pairs two GoodsModel items, left and right; both start null.
 */
package com.ixdatro.ystxshop.model.zero;

import com.ixdatro.ystxshop.model.goods.GoodsModel;

public class ZertModel {
    public GoodsModel goodsLefts;
    public GoodsModel goodsRight;
}
