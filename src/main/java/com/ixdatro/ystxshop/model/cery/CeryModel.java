package com.ixdatro.ystxshop.model.cery;

/**
 * 实名认证信息 (member certified_info). All fields start as empty strings rather than null.
 */
public class CeryModel {
    public String card_id = "";     // 证件号
    public String card_name = "";
    public String card_time = "";   // 证件有效期
    public String card_front = "";  // 证件正面图片路径
    public String card_back = "";   // 证件背面图片路径
    /** The certified screen sets it to the site address put before the image paths. */
    public String data_name = "";
}
