/*
 * Search result wrapper that holds a StoreModel list plus the merId and orderBy strings, beyond
 * the CommonModel fields.
 */
package com.ixdatro.wlcshop.model.store;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class StoreSearchResponse extends CommonModel {
    public String merId;
    public String orderBy;
    public List<StoreModel> store_list;
}
