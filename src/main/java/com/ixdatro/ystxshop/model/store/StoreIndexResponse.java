/*
 * Extends CommonModel with a store's info, its CaryModel navigation entries and four GoodsModel
 * lists; every field starts null until set.
 */
package com.ixdatro.ystxshop.model.store;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

public class StoreIndexResponse extends CommonModel {

    public StoreModel store_info;

    public List<GoodsModel> hot_goods;
    public List<CaryModel> navigation;
    public List<GoodsModel> new_goods;
    public List<GoodsModel> integral_goods;
    public List<GoodsModel> recommended_goods;
}
