/*
 * Holds one point-log entry: its strings start empty, and the goods list starts null.
 */
package com.ixdatro.ystxshop.model.eoos;

import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

public class EoosModel {

    public String integral = "";
    public String buyer_name = "";
    public String goods_name = "";

    public List<GoodsModel> goods;
}
