/*
 * Carries one response built on CommonModel. It combines a single goods item, its store and info,
 * several goods lists, a recommendation block and transaction records; any part may be left unset.
 */
package com.ixdatro.ystxshop.model.goods;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import java.util.List;
import java.util.Map;

public class GoodsResponse extends CommonModel {

    public GoodsModel goods;
    public StoreModel store;
    public InfoModel info;
    /**
     * Stored as text with a default of "0", so it is non-null unless explicitly set to null.
     */
    public String is_collect = "0";
    /**
     * Holds the goods in groups, as a list of lists.
     */
    public List<List<GoodsModel>> list;
    public List<GoodsModel> goods_share_list;
    /**
     * Maps each string key to its own list of goods.
     */
    public Map<String, List<GoodsModel>> visit_list;

    public GoodsTaModel recom;

    /**
     * A category's advert with its goods (InventMrFragment).
     */
    public IndexModel nav;

    public List<TransModel> records;

}
