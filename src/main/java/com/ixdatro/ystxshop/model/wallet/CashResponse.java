/*
 * Reply object that extends CommonModel with many CashModel lists, account totals, rates and user
 * data. It has no @Parcel annotation, so no wrapper copies it.
 */
package com.ixdatro.ystxshop.model.wallet;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.rent.RentModel;

import java.util.List;

public class CashResponse extends CommonModel {

    public RentModel info;
    public RentModel property_info;
    public MinbModel user, payment;

    /**
     * No list field has an initializer, so each is null until assigned. Callers must check for
     * null before iterating, because a missing list is not an empty one.
     */
    public List<CashModel> quick_exchange_logs;
    public List<CashModel> account_log_list;
    public List<CashModel> token_transfer_logs;
    public List<LevelModel> ugrade;
    public List<CashModel> integral_dj_list;
    public List<CashModel> refund_logs;
    public List<CashModel> data;
    public List<CashModel> chain_withdraw_logs;         // 提币记录
    public List<CashModel> money_dj_logs;
    public List<CashModel> money_logs;
    public List<UserModel> list;
    public List<CashModel> currency_coin_logs;          // 货币记录
    public List<CashModel> commission_distribution;     // 自己分销
    public List<CashModel> commission_group;            // 团队分润

    /**
     * Both rates are doubles that are 0.0 until set, unlike the string totals below, which start
     * as empty strings.
     */
    public double pay_out_rate;
    public double pay_out_rate2;

    /**
     * A primitive int, so it reads as 0 when it was never set.
     */
    public int money_tx;                // 提现限制

    public String money = "";
    public String commission = "";     // 待结佣
    public String money_dj = "";        // 冻结额度
    public String integral = "";
    public String phone_mob = "";
    public String money_refund = "";
    public String wallet_address = "";  // 钱包地址
    public String integral_seller = ""; // 卖出统计
    public String team_financial_integral_1 = "";  // 昨日收益
    public String team_financial_integral_7 = "";  // 七日收益
    public String team_financial_integral_m = "";  // 月度收益
    public String team_financial_integral = "";  // 总收益

    /** 钱包页读取 (EoosWdFragment, EoosDhFragment, WaterRecordFragment) */
    public List<String> integral_dj_desc;
    public List<InfoModel> tx;
    public List<CashModel> account_type_list;
    public List<BankModel> bank_list;
    public MinbModel user_data;
    public String rate = "";
    public String service_charge = "";
    public String integral_use = "";
}
