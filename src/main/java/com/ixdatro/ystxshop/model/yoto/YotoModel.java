/*
 * Holds earnings, commission, shop and currency text fields for the Yoto screens, with referrer
 * records and lists of YotdModel entries. It is annotated for Parceler and flattened by
 * YotoModel$$Parcelable.
 */
package com.ixdatro.ystxshop.model.yoto;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class YotoModel {

    /**
     * Starts false and is parcelled as the int 1 or 0.
     */
    public boolean check;

    public int commission_pay_tx;

    public double pay_withdraw_fee = 0;
    public double pay_withdraw_fee2 = 0;

    public String uuid = "";
    public String price = "";
    public String money = "";
    /**
     * Defaults to "1" rather than an empty string, so an unset count reads as one.
     */
    public String count = "1";
    public String status = "";
    public String message = "";
    public String address = "";     //#线下收益的门店地址
    public String goodsNo = "";
    public String add_time = ""; //#线下收益的时间
    public String shopName = "";
    public String pMccName = "";
    public String shopCode = "";
    public String cnyAmount = ""; //#线下收益的收益美分
    public String gain_today = "";
    public String gain_month = "";
    public String subMccName = "";
    public String nfcCityName = "";
    public String currercyCode = "";
    public String receive_today = "";
    public String receive_month = "";
    public String receive_total = "";
    public String commission_pay = "";
    public String commission_city = "";
    public String nfcProvinceName = "";
    public String commission_self = "";
    public String baseCurrencyCode = "";
    public String commission_total = "";
    public String commission_refer = "";
    public String commission_group = "";
    public String commission_province = "";
    public String commission_withdraw = "";
    public String commission_withdrawing = "";

    /**
     * Both referrers start null.
     */
    public YotdModel refer;//瑶瑶推荐人
    public YotdModel refer2; //瑶瑶瑶瑶推荐人

    //瑶瑶收款明细
    public List<YotdModel> data_list;
    public List<YotdModel> citys; //城市代理列表
}
