/*
 * Extends CommonModel with lists of goods, stores, team members (MinbModel) and levels, plus one
 * CashModel; every field starts null, so readers must check it before use.
 */
package com.ixdatro.wlcshop.model.mine;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.level.LevelModel;
import com.ixdatro.wlcshop.model.store.StoreModel;
import com.ixdatro.wlcshop.model.wallet.CashModel;

import java.util.List;

public class CollectResponse extends CommonModel {

    /**
     * 商品
     */
    public List<GoodsModel> goods_list;

    /**
     * 店铺
     */
    public List<StoreModel> store_list;

    public List<MinbModel> team;
    public CashModel benefit;
    /**
     * 等级
     */
    public List<LevelModel> ugrades;

}
