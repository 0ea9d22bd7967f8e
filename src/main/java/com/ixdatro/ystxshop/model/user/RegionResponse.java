/*
 * Response carrying a list of RegionModel trees beside the CommonModel fields.
 */
package com.ixdatro.ystxshop.model.user;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

/**
 *  功能: 收货地址地区列表封装类
 */
public class RegionResponse extends CommonModel {

    public List<RegionModel> region_list;

}
