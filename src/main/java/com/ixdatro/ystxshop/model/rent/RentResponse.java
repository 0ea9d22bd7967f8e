/*
 * Response body for the finance screens. On top of the CommonModel fields it carries single
 * records (info, business_info), several lists of assets, goods and records, and a map of coin
 * rates keyed by string.
 */
package com.ixdatro.ystxshop.model.rent;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import java.util.List;
import java.util.Map;

/**
 * 理财
 */
public class RentResponse extends CommonModel {

    public RentModel info;

    public String integral = "";
    public String wallet_address = "";
    public String team_financial_integral = "";

    /** 用户资产列表 */
    public List<CashModel> property_list;
    /** 投资商品列表 */
    public List<GoodsModel> integral_goods_list;
    /** 投资的资产列表 */
    public List<CaryModel> integral_type;
    /** 投资的记录 */
    public List<RentModel> integral_goods_log_list_all;

    public RentModel business_info;

    /**
     * General record list, and null when the response has none.
     */
    public List<RentModel> data;

    public Map<String, String> currency_coin_rate;

}
