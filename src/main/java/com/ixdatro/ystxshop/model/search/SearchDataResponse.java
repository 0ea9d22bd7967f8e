/*
 * Search endpoint response holding the hot-search terms and matching goods, plus two id strings,
 * on top of the CommonModel fields.
 */
package com.ixdatro.ystxshop.model.search;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

public class SearchDataResponse extends CommonModel {

    public String nameId = "";
    public String ordeId = "";

    /** 热搜列表 */
    public List<String> hot_search;

    /** 商品列表 */
    public List<GoodsModel> goods_list;

}
