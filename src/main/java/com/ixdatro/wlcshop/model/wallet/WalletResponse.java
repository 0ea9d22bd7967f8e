/*
 * Wallet response: one WalletModel in info, several running totals as strings, and twelve lists
 * all typed as WalletModel. Every list therefore reuses the same wide row type. Commission_group
 * and commission_distribution are lists here but plain strings inside WalletModel, so the two must
 * not be confused.
 */
package com.ixdatro.wlcshop.model.wallet;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class WalletResponse extends CommonModel {

    public WalletModel info ;


    //累计
    public String total_money ; //累计佣金
    /**
     * These totals arrive as strings, so parse them before combining, for example before
     * subtracting use_point from total_point.
     */
    public String total_point; //累计积分
    public String use_point; //累计已使用积分
    public String commission; //累计微会币
    public String red_total; //红包数量
    public String integral_dj; //积分冻结

    /**
     * Each list stays null if it is not assigned, so check it before looping.
     */
    public List<WalletModel> account_type_list; //微会币类型
    public List<WalletModel> rain_logs; //雨滴记录
    public List<WalletModel> dj_logs;
    public List<WalletModel> com_logs; //返券记录
    public List<WalletModel> reg_logs; //会员注册记录
    public List<WalletModel> integral_add_list; //增加积分日志
    public List<WalletModel> integral_sub_list; //减少积分日志
    public List<WalletModel> integral_dj_list; //积分冻结列表


    public List<WalletModel> account_log_list; //最新消费记录
    public List<WalletModel> money_log; //佣金记录明细
    public List<WalletModel> commission_group; //微会币分成规则
    public List<WalletModel> commission_distribution; //微会币分成设置


}
