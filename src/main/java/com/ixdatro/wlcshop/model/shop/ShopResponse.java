/*
 * Adds lists of city, region, shop and category models to what CommonModel carries, for one
 * response.
 */
package com.ixdatro.wlcshop.model.shop;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

/**
 * 多种类型的响应
 */
public class ShopResponse extends CommonModel {


    public List<CityModel> city_list;  // 城市信息
    public List<CityModel> region_list;  // 地区信息

    public List<ShopModel> store_info;  // 店铺信息
    public List<ShopModel> sgrades;  // 店铺等级


    public List<CaryModel> scategories; // 分类管理数据

}
