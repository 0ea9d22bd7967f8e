/*
 * Plain data holder for one finance or investment record, marked @Parcel so the
 * RentModel$$Parcelable wrapper can copy its public fields in and out of a Parcel. Most String
 * fields start as "" so a freshly built model can be read without null checks. The list fields and
 * data_bean start as null.
 */
package com.ixdatro.ystxshop.model.rent;

import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import java.util.List;

import org.parceler.Parcel;

/**
 * 融资的实体
 */
@Parcel
public class RentModel {

    /**
     * Nested wallet record, null until set, parcelled through the TransModel wrapper.
     */
    public TransModel data_bean;

    /**
     * Null until assigned; parcelling keeps null and empty distinct.
     */
    public List<GoodsModel> goods; // 投资商品

    /**
     * Amounts, counts and rates are kept as strings, so callers must parse them before doing
     * arithmetic.
     */
    public String cny = "";
    public String type = "";
    public String money = "";
    public String profit = "";
    public String portrait = "";
    public String relation = "";
    public String integral = "";
    public String add_time = "";
    public String point_zd = ""; // 权重点
    public String is_expire = ""; // 已过期
    public String user_name = "";   // 用户名
    public String buyer_name = "";   // 用户名
    public String is_release = ""; // 是否释放
    public String gain_total = ""; // 累计收益
    public String gain_today = ""; // 今日收益
    public String gain_month = ""; // 本月收益
    public String goods_name = "";
    public String refer_count = ""; // 推荐人数
    public String integral_zd = ""; // 折兑比例
    public String integral_yq = "";
    public String integral_dj = ""; // 定价积分
    /**
     * The only long field, written with writeLong, and 0 when unset.
     */
    public long remaining_time = 0; //剩余时间
    public String refer_direct = ""; // 直推人数
    public String point_usable = ""; // 可用积分
    public String extract_time = ""; // 提取时间
    public String integral_total = ""; // 总积分
    public String integral_seller = "";
    public String integral_dj_rate = "";
    public String integral_exchange = ""; // 兑换数量
    public String business_integral = ""; // 商家总共积分
    public String exchange_get_rate = "";
    public String integral_today_in = ""; // 今日推荐积分
    public String integral_today_out = "";
    public String integral_dj_today_in = "";
    public String integral_dj_month_in = "";
    public String business_integral_dj = ""; // 商家出售积分
    public String integral_get_release = ""; // 总释放积分
    public String exchange_get_integral = ""; // 获得数量
    public String integral_exchange_rate = ""; // 兑换
    public String business_integral_refund = ""; // 商家退款积分
    public String integral_exchange_today_in = ""; // 今日兑换推荐
    public String integral_exchange_month_in = ""; // 本月兑换推荐
    public String integral_exchange_recommend = "";
    public String integral_exchange_recommend_rate = "";
    public String integral_exchange_recommend_today_in = ""; // 今日兑换推荐
    public String integral_exchange_recommend_month_in = "";

    /** 区块链管理 */
    public String data_text = "";
    public String data_name = "";
    public String data_type = "";
    public String data_cash = "";
    public String data_rent = "";
    public String data_rate = "";
    public String data_sign = "";
    public String data_mark = "";

    /**
     * Defaults to false and is parcelled as 1 or 0.
     */
    public boolean check;
    /** 钱包页读取 (EoosWdFragment, MoneyActivity) */
    public String total_point = "";
    public String total_money = "";
    public String use_point = "";
    public String integral_rate = "";
    /**
     * Not written by the parcel wrapper, so it is always null on an unparcelled copy.
     */
    public List<MinbModel> minb_list;
}
