/*
 * Ten-string record that CardModel$$Parcelable copies in full. It has no initializers, so every
 * field is null until set, unlike the empty-string defaults in BankModel.
 */
package com.ixdatro.ystxshop.model.wallet;

import org.parceler.Parcel;

@Parcel
public class CardModel {

    public String account_name;    // 卡持有人
    public String bank_num;        // 银行卡号
    public String bank_name;       // 银行的名称
    public String bank_type;       // 类型
    public String bank_code;       // 代码
    public String bank_id;
    public String bank_logo;       // 背景图
    public String day_limit;       // 日限额
    public String pay_limit;       // 单笔限额
    public String bankname_id;

}
