/*
 * Response on top of CommonModel bundling one GoodsModel, its share entries, an InfoModel and a
 * StoreModel.
 */
package com.ixdatro.wlcshop.model.goods;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.share.ShareModel;
import com.ixdatro.wlcshop.model.store.StoreModel;

import java.util.List;

public class GoodsInfoResponse extends CommonModel {

    public GoodsModel goods;

    public List<ShareModel> goods_share;

    public InfoModel info;

    public StoreModel store;

}
