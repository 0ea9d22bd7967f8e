/*
 * Data holder shared by several screens. It carries member tier attributes, withdrawal amounts, an
 * ad slot, recharge options, cart lists, a member cash summary and wallet totals.
 */
package com.ixdatro.ystxshop.model.other;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import java.util.List;

public class DataModel {

    /**
     * The String fields start as empty strings. The lists and the nested CashModel and TransModel
     * start null.
     */
    public String data_id = "";
    public String money_tx = "";

    // 会员属性
    public String data_name = "";
    public String data_type = "";
    public String data_cash = "";
    public String data_desc = "";
    public String data_rate = "";
    public String data_sign = "";
    public String data_money = "";

    public String money_tk = "";
    public CashModel member;//用户资金情况

    // 广告
    public String ad_pic = "";//广告
    public String goods_id = "";//商品ID
    public String description = "";//描述
    /**
     * An int flag that starts at 0.
     */
    public int integer = 0;//取代 is_flash
    public List<String> integral_dj_desc;//充值描述
    public String integral = "";

    public List<GoodsModel> data_list;//提示产品（没一个什么用）
    public List<GoodsModel> goods;//购物车提示产品（有用）

    public TransModel data_bean;
    /**
     * The recharge amounts are kept as strings. data_size, 0 until set, is the limit paired with
     * them.
     */
    public List<String> data_arrs;//充值金额列表
    public int data_size = 0;//充值金额最大（小）值标准

    public List<CaryModel> carys;//购物车列表

    /** 钱包页读取 (EoosWdFragment, EoosNulaHolder) */
    public String total_point = "";
    public String total_money = "";
    public String integral_zd = "";
    public String use_point = "";
    public String integral_dj = "";
    public String integral_rate = "";
}
