/*
 * A wide row type that many wallet lists in WalletResponse share, carrying fields for orders,
 * money flows, benefits, red packets, prizes, points and log text. Almost every value is a string
 * that needs parsing before arithmetic. The exceptions are isNull and key, which default to false
 * and 0, and the nested wrapList and cashModel, which stay null until assigned.
 */
package com.ixdatro.wlcshop.model.wallet;

import com.ixdatro.wlcshop.model.level.LevelModel;

import java.util.List;

public class WalletModel {

    public String total_money ; //累计佣金
    public String commission; //累计微会币

    public String commission_group; //微会币分成规则
    public String commission_distribution; //微会币分成设置

    public String agent_rate ;

    public String order_id;
    public String order_sn;
    public String order_amount ;
    public String user_id ;
    public String money_flow;
    public String money;
    public String money_dj;
    public String integral;
    public String ugrade;
    public String create_time;
    /**
     * Starts false, and nothing in this class sets it.
     */
    public boolean isNull;

    public String user_name;

    /**
     * An int that defaults to 0 when not assigned.
     */
    public int key ;

    /**
     * A nested LevelModel list, null unless assigned, so check it before iterating.
     */
    public List<LevelModel> wrapList ;
    public String id; //ID
    public String benefit_id; //受益ID
    public String benefit_uid; //受益UID
    public String benefit_name; //受益名称
    public String benefit_type; //受益类型
    public String benefit_money; //受益金额
    public String red_id; //红包ID
    public String red_name; //红包名称
    public String send_year; //可用年
    public String send_month; //可用月
    public String state;  //红包状态
    public String add_time; //生成时间
    public String prize_name;
    public String type_name;
    public String value;

    /**
     * Status, point, complete, prize and red are all strings here, so compare them as text or
     * parse them first.
     */
    public String status;
    public String point ;
    public String complete ;
    public String prize ;
    public String red ;



    /**
     * Nested CashModel, null until assigned. Its own string fields start empty once it exists.
     */
    public CashModel cashModel ; //是否开启提现,是否可以提现

    public String integral_type_name ;

    /**
     * Two similar names, states and the earlier state, are separate fields, so setting one leaves
     * the other untouched.
     */
    public String states;
    public String log_text ;

}
