/*
 * Carries a search result on CommonModel: categories, matching goods, and text for sort, name and
 * orde.
 */
package com.ixdatro.ystxshop.model.goods;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class GoodsSearchResponse extends CommonModel {

    public List<CategoryModel> categories;

    public List<GoodsModel> goods_list;

    public String sort;

    public String name;

    public String orde;
}
