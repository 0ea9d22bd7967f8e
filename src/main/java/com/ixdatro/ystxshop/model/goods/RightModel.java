/*
 * Has the same two GoodsModel fields as LeftsModel, named leftsModel and rightModel.
 */
package com.ixdatro.ystxshop.model.goods;

public class RightModel {
    public GoodsModel leftsModel;
    public GoodsModel rightModel;
}
