/*
 * Response that bundles one StoreModel in store_info, an AdModel list in navigation and four
 * separate GoodsModel lists, on top of the fields CommonModel adds. Each list is its own field, so
 * an empty one does not affect the others.
 */
package com.ixdatro.wlcshop.model.store;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.index.AdModel;

import java.util.List;

public class StoreIndexResponse extends CommonModel {

    public StoreModel store_info ;
    public List<AdModel> navigation ;
    public List<GoodsModel> new_goods;
    public List<GoodsModel> hot_goods;
    public List<GoodsModel> integral_goods;
    public List<GoodsModel> recommended_goods ;

}
