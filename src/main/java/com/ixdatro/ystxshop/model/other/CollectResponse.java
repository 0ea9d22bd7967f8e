/*
 * Earnings summary response: total, monthly and purchase figures, per-source commission figures
 * and today's income and spending, all as strings. It also carries lists of income and expense
 * records, levels, goods and stores.
 */
package com.ixdatro.ystxshop.model.other;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.store.StoreModel;

import java.util.List;

public class CollectResponse extends CommonModel {

    /**
     * None of these amount fields has an initializer, so each starts null rather than empty.
     */
    public String total_benefit;//总收益
    public String monthly_benefit;// '预计收益'
    public String purchase_benefit;//购物收益 resource
    public String commission_shopping;// 自购收益
    public String commission_shopping_city;// 推荐地区
    public String commission_shopping_self;// 推荐自身
    public String commission_shopping_province;// 推荐省份
    public String commission_shopping_refer;// 推荐会员 referrals_uid
    public String today_in;// '今日收益'
    public String today_out;// '今日消费'
    public List<MinbModel> list;//收支列表

    public List<LevelModel> ugrades;//等级文案待定

    public List<GoodsModel> goods_list;//获取收益商品列表

    public List<StoreModel> store_list;

}
