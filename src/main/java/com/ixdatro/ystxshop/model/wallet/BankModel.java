package com.ixdatro.ystxshop.model.wallet;

import com.ixdatro.ystxshop.model.goods.CategoryModel;

import java.io.File;
import java.util.List;

import org.parceler.Parcel;

/**
 * Parceler copies these public fields directly, so a new field needs matching write and read lines
 * in the wrapper.
 */
@Parcel
public class BankModel {

    public String bank_id = "";         // 银行卡编号
    public String bank_num = "";        // 银行卡号
    public String bank_logo = "";       // 银行卡的背景图
    public String bank_name = "";       // 银行卡的名称
    public String bank_type = "";       // 银行卡的类型
    public String bank_code = "";       // 银行卡的代码
    public String pay_limit = "";       // 单笔限额
    public String day_limit = "";       // 单日限额
    public String is_payment = "";
    public String bankname_id = "";

    public String data_name = "";
    public String data_type = "";
    public String data_cash = "";
    public String data_sign = "";
    /**
     * data_file has no default and stays null until set; it travels as a Serializable. Transient:
     * no reply carries it, and Gson may not reflect into java.io.File on Java 9+.
     */
    public transient File data_file;

    public List<CategoryModel> carys;   // 分类列表
    public String account_name = "";    // 持卡人
}
