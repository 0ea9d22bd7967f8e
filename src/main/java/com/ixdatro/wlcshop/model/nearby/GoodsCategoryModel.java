/*
 * Tree node: each holds an id, a value, a count, its goods list and child nodes of this same type.
 */
package com.ixdatro.wlcshop.model.nearby;

import com.ixdatro.wlcshop.model.goods.GoodsModel;

import java.util.List;

public class GoodsCategoryModel {

    /**
     * id
     */
    public String id;

    /**
     * value
     */
    public String value;

    public List<GoodsCategoryModel> children;

    public List<GoodsModel> goods_list;

    public int count;

}
