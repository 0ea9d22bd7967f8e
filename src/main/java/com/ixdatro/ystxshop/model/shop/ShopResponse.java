/*
 * Server response that adds to the CommonModel fields a nav and an ad IndexModel, a CityModel
 * region list, a goods list and two strings that default to empty.
 */
package com.ixdatro.ystxshop.model.shop;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.index.IndexModel;

import java.util.List;

/**
 *  功能: 服务器相应模型封装类
 */
public class ShopResponse extends CommonModel {

    public String sortId = "";
    public String ordeId = "";

    public IndexModel nav;
    public List<CityModel> region_list;
    public IndexModel ad_info;
    public List<GoodsModel> goods_list;

}
