/*
 * Store details from the server, held as public fields on top of CommonModel. Most fields are
 * strings that start empty rather than null, is_collect starts as "0", and amount and
 * total_integral_max_exchange are doubles starting at 0. Nested data comes as a StoreZeModel
 * evaluation and as lists of FreightModel shipping entries and of GoodsModel, in both goods_list
 * and items. These nested fields have no defaults and may stay null.
 */
package com.ixdatro.ystxshop.model.store;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.fare.FreightModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

/**
 *  功能: 商店实体类
 */
public class StoreModel extends CommonModel {
    public String tel = "";
    public String cate = "";
    public String sale = "";
    public String sgrade = "";
    public String region = "";
    public String interal = "";
    public double amount = 0;
    public String store_id = "";
    public String quantity = "";
    public String distance = "";
    public String add_time = "";
    public String goods_num = "";
    public String store_logo = "";
    public String store_name = "";
    public String owner_name = "";
    public String is_collect = "0";
    public String total_count = "";
    public String region_name = "";
    public String description = "";
    public String praise_rate = "";
    public String credit_value = "";
    public String service_time = "";
    public String collect_count = "";
    public String integral_rate = "";
    public String buy_get_integral = "";
    public String evaluation_desc = "";
    public String evaluation_speed = "";
    public String evaluation_service = "";
    public String total_integral_value = "";
    public double total_integral_max_exchange = 0;

    public StoreZeModel evaluation;

    public List<FreightModel> shipping;
    public List<GoodsModel> goods_list;
    public List<GoodsModel> items;

}
