/*
 * Holds a goods search result: the merId, fenName and orderBy strings plus lists of categories and
 * goods, on top of CommonModel's fields.
 */
package com.ixdatro.wlcshop.model.goods;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.nearby.CategoryModel;

import java.util.List;

public class GoodsSearchResponse extends CommonModel {

    public String merId;

    public String fenName;

    public String orderBy;

    public List<CategoryModel> categories;

    public List<GoodsModel> goods_list;

}
