/*
 * Extends CommonModel with goods, store, level and info lists, an AdModel navigation list, and a
 * nested AdSetModel under ads. It is a plain data holder with no behaviour.
 */
package com.ixdatro.wlcshop.model.index;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.goods.InfoModel;
import com.ixdatro.wlcshop.model.level.LevelModel;
import com.ixdatro.wlcshop.model.store.StoreModel;

import java.util.List;

public class IndexModel extends CommonModel {

    public List<GoodsModel> goods_list;

    public List<StoreModel> rec_store;

    public List<AdModel> navigation;

    public AdSetModel ads;

    public List<LevelModel> up_grade;

    public List<InfoModel> tx_info;

    public List<GoodsModel> promotion_goods;

    public List<GoodsModel> rec_goods;
}
