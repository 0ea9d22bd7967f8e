/*
 * Flat record with mostly string fields, two ints, two doubles, one boolean and several lists.
 * Every string starts as an empty string, so a freshly built instance holds no null strings.
 * Values restored from a parcel can still be null if they were null when written. The @Parcel
 * annotation pairs the class with CashModel$$Parcelable, which copies all but seven fields.
 */
package com.ixdatro.ystxshop.model.wallet;

import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.mine.MinbModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CashModel {

    public String data_name = "";
    public String data_type = "";
    public String data_desc = "";
    public String data_text = "";
    public String data_sign = "";
    public String data_rate = "";
    /**
     * key and integer are primitives that default to 0. They are parcelled with writeInt and
     * readInt, not as strings.
     */
    public int key = 0;
    public int integer = 0;

    public String name = "";
    public String des = "";
    public String cash = "";
    public String type = "";
    public String deals = "";
    public String money = "";           // 提现的金额
    public String point = "";
    public String point_usable = "";
    public String prize = "";
    public String prize_name = "";
    public String price = "";
    public String value = "";
    public String profit = "";
    public String ugrade = "";
    public String amount = "";
    public String points = "";
    public String remark = "";
    public String status = "";          // 记录状态
    public String total_cs = "";
    public String fromAddr = "";        // 转账地址
    public String point_zd = "";
    public String is_expire = "";
    public String limit_day = "";       // 理财剩余天数
    public String send_year = "";       // 年度总数
    public String past_days = "";       // 存币天数
    public String today_out = "";       // 今日支出
    public String send_month = "";      // 某个月度
    public String today_in = "";        // 今日收入
    public String order_no = "";
    public String cny = "";
    public String market_quotation = "";//最新价
    public String transfer_type = "";
    public String commission_shopping = "";     // 消费券
    public String financial_current_dayin = ""; // 活期理财产出
    public String complete = "";
    public String commission_tx = "";

    public String point_principal = "";
    public String cash_in = "";
    public String order_sn = "";
    public String commission = "";
    public String eoo_type = "";
    public String red_name = "";
    public String add_time = "";                // 日期
    public String create_time = "";
    /**
     * Both fee values are doubles that default to 0.0, and they travel as doubles in the parcel.
     */
    public double shopping_withdraw_fee = 0.0;  // 消费券费率
    public double shopping_withdraw_fee2 = 0.0; // 消费券矿工费
    public String portrait = "";                // 图像
    public String log_text = "";
    public String integral = "";
    public String integral_id = "";
    public String integral_seller = "";
    public String txid = "";
    public String type_name = "";
    public String order_amount = "";
    public String exchange_get_rate = "";
    public String commission_expect = "";
    public String expire_time = "";
    public String financial_regular_dayin = ""; // 定期理财产出
    public String contractAddr = "";            // 代币地址
    public String exchange_get_integral = "";
    /**
     * Defaults to false and is parcelled as 1 or 0; only 1 reads back as true.
     */
    public boolean check;
    public String commission_withdrawing = "";
    public String commission_withdraw = "";
    public String toAddr = "";                  // 转账的地址
    public String user_name = "";
    public String benefit_money = "";
    public String phone_mob = "";
    public String money_flow = "";
    public String icon = "";

    public String url = "";
    public String from_money = "";

    /**
     * The only list that is parcelled. It has no initializer, so it stays null until assigned, and
     * null survives a round trip as null.
     */
    public List<LevelModel> wrapList;
    /** 钱包页读取 (EoosMidaHolder, CashBotaHolder); not parcelled */
    public List<InfoModel> cash_list;
    /**
     * level_list, minb_list and the four strings below it are not written to the parcel. After a
     * round trip the lists are null and the strings are empty.
     */
    public List<LevelModel> level_list;
    public List<MinbModel> minb_list;
    public String eoo_equivalence = "";
    public String user_attribute = "";
    public String total_money = "";
    public String total_integral = "";
}
