/*
 * Response for the Yoto screens that adds plain text fields, the isAllowNfc flag and several lists
 * of CaryModel, AddressModel, YotoModel and YotdModel to CommonModel. It carries no @Parcel
 * annotation, unlike the model classes.
 */
package com.ixdatro.ystxshop.model.yoto;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.user.AddressModel;

import java.util.ArrayList;
import java.util.List;

public class YotoResponse extends CommonModel {

    public String mcc = "";//瑶瑶首页类型 1 直接跳网页  2 跳卡列表  3 跳卡 激活或先充后花二级
    public String url = ""; //瑶瑶首页地址
    public String type = ""; //瑶瑶认证跳转的类型
    public String info = ""; //瑶瑶提示信息
    /**
     * Like the other text fields here, it starts as an empty string rather than null, while every
     * list and nfcTagList start null.
     */
    public String state = "";
    public String amount = "";
    public String nfcTag = "";
    public int isAllowNfc = 0; //是否开通钱包1开通，0未开通
    public String code_url = "";
    public String add_time = "";
    public String bank_num = "";
    public String bank_num2 = "";
    public String bank_name = "";
    public String request_id = "";
    public String account_name = "";
    public String merOrderNumber = "";

    public YotoModel nfcTagList;
    public ArrayList<CaryModel> city_list;
    public ArrayList<CaryModel> submcc;
    /**
     * Nested lists: each element of product is itself a list of YotoModel.
     */
    public List<List<YotoModel>> product;
    public List<YotoModel> nfcMerchantShopInfoList;
    public List<CaryModel> pmcc;
    public List<AddressModel> province;
    public List<AddressModel> city;
    public List<YotdModel> receive_logs;
}
