/*
 * Holds one wallet transaction record with user, bank, address and transaction detail fields, plus
 * an optional list of traded goods; TransModel$$Parcelable flattens it field by field.
 */
package com.ixdatro.ystxshop.model.wallet;

import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TransModel {

    /**
     * Numbers default to 0 and most text fields to an empty string, while the bank and user
     * strings, lists and urls start null and stay null unless set.
     */
    public long time = 0;

    public int integer = 0;

    public String money = "";
    public String integral = "";
    public String achieved_gain = "";
    public String expect_profit = "";
    public String achieved_profit = "";
    public String integral_seller = "";
    public String integral_exchange = "";
    public String exchange_get_rate = "";
    public String team_achieved_gain = "";
    public String team_expect_profit = "";
    public String phone_mob_original = "";
    public String team_achieved_profit = "";
    public String financial_short_total = "";
    public String exchange_get_integral = "";
    public String integral_exchange_short = "";
    /**银行名称**/
    public String bank_name;
    /**银行编号**/
    public String bank_code;
    /**银行LOGO*/
    public String bank_logo;
    /**银行显示**/
    public String bank_card, bank_type, bank_pays;
    /**用户信息*/
    public String phone_use, site_url,phone_mob;
    public String name_user, user_name, portrait;
    public String user_id;

    /**
     * A null list and an empty list survive parcelling as different values, because the wrapper
     * writes -1 for null.
     */
    public List<String> address_history;
    public List<String> address;

    /**!交易明细信息**/
    public String data_id = "", data_logo = "";
    public String data_name = "", data_cash = "", data_rent = "";
    public String data_type = "";
    /**!交易明细信息*/
    public int data_a = 0;
    public String data_mark = "", data_jybh = "";
    public String data_jyfs = "", data_jysj = "", data_jylx = "";
    public String data_jymc = "";

    /**
     * Parcelled as a length-prefixed array, with -1 standing for null.
     */
    public String[] urls;

    /**!交易商品信息**/
    public List<GoodsModel> data_jysp;

}
