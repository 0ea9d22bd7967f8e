/*
 * Store search response: the CommonModel fields plus a list of StoreModel results.
 */
package com.ixdatro.ystxshop.model.store;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

/**
 *  功能: 店铺搜索响应体
 */
public class StoreSearchResponse extends CommonModel {

    public List<StoreModel> store_list;

}
