package com.ixdatro.ystxshop.model.cary;

import com.ixdatro.ystxshop.model.index.IndexModel;

import java.util.List;

import org.parceler.Parcel;

/**
 * All fields, including ids and sort_order, are kept as strings, except res_id and check.
 * Used for the category tree and for several wallet rows.
 */
@Parcel
public class CaryModel {

    /**
     * 父类id
     * 栏目名称
     * 栏目id
     * 顺序
     */
    public String parent_id;
    public String cate_name;
    public String cate_id;
    public String sort_order;

    /** 分类树: id, 名称, 图标, 下级 */
    public String id;
    public String value;
    public String name;
    public String cate_logo;
    public List<CaryModel> children;

    public String cate_type;        // 搜索历史类型
    public String cate_cash;
    public String cate_money;
    public IndexModel cate_index;   // 分类的广告

    /** Client-side only: selected row. */
    public boolean check;
    /** Client-side only: drawable of the row. */
    public int res_id;

    public String data_name;
    public String data_desc;
    public String data_rate;
    public String data_sign;
    public String data_type;

    public String integral_dj;
    public List<String> integral_dj_desc;
    public String integral_rate;
    public String integral_zd;

    public String mccCode;          // 行业编码
    public String mccName;          // 行业名称

    public String money_tk;         // 退款金额
    public String money_tx;
    public String total_money;
    public String total_point;
    public String use_point;
}
