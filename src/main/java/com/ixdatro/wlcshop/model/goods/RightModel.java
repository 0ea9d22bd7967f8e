/*
 * Has the same two GoodsModel fields as LeftsModel, in a separate type.
 */
package com.ixdatro.wlcshop.model.goods;

public class RightModel {
    //左
    public GoodsModel leftsModel;
    //右
    public GoodsModel rightModel;
}
