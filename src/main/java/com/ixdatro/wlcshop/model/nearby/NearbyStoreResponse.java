package com.ixdatro.wlcshop.model.nearby;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

/**
 * 附近商家列表
 */
public class NearbyStoreResponse extends CommonModel {

    /**
     * 商家列表
     */
    public List<NearbyStoreModel> store_list;
}
