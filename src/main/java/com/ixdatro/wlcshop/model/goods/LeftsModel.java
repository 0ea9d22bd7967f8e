/*
 * Pairs two GoodsModel references, leftsModel and rightModel, with no behavior.
 */
package com.ixdatro.wlcshop.model.goods;

public class LeftsModel {
    //左
    public GoodsModel leftsModel;
    //右
    public GoodsModel rightModel;
}
