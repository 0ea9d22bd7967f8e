/*
 * Extends CommonModel with one store, its list of evaluations and a list of goods categories, each
 * null until assigned.
 */
package com.ixdatro.wlcshop.model.nearby;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.store.StoreModel;

import java.util.List;

public class NearbyStoreGoodsResponse extends CommonModel {

    public StoreModel store;

    public List<EvaluateModel> evaluation_list;

    public List<GoodsCategoryModel> categoods_list;

}
