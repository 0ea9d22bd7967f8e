/*
 * Pairs two goods items under the fields leftsModel and rightModel.
 */
package com.ixdatro.ystxshop.model.goods;

public class LeftsModel {
    public GoodsModel leftsModel;
    public GoodsModel rightModel;
}
