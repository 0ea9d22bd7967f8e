/*
 * Holds one reply shape shared by the charge, exchange, financial and transfer screens, grouped
 * under the Chinese headings, on top of the status fields from CommonModel.
 */
package com.ixdatro.ystxshop.model.charge;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import java.util.List;
import java.util.Map;

/**
 * 充值、兑换、理财、转账. Fields the server leaves out stay null (or 0).
 */
public class ChargeResponse extends CommonModel {

    /** 用户资产 */
    public TransModel info;
    public TransModel property_info;

    /** 充值折扣 */
    public String rate;
    public String point;

    /** 充值页 */
    public String banner;
    public List<InfoModel> charge_list;     // 最近充值
    public List<DataModel> charges;         // 充值选项

    /** 记录列表 */
    public List<CashModel> data;

    /** 理财 */
    public int financial_days;
    public String financial_min;
    public int financial_rate;
    /**
     * A double, while the other financial numbers are strings or ints.
     */
    public double financial_regular_dayin;
    public CashModel financial_short_all;
    public String financial_short_limit;
    public List<String> financial_short_time;   // 交易时间: 开始, 结束
    public String integral_seller;

    /** 闪兑 */
    public List<CashModel> property_list;
    /**
     * Holds one Double rate per string key; get gives null for a key that is not present.
     */
    public Map<String, Double> quick_exchange_rate;

    /** 红包 */
    public String redbag_id;

    /** 转账 */
    public String wallet_address;
    public List<String> address_history;
}
