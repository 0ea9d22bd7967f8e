package com.ixdatro.ystxshop.model.mine;

import com.ixdatro.ystxshop.model.common.CommonModel;

/**
 * All fields start as empty strings rather than null.
 */
public class CeryResponse extends CommonModel {
    public String state = "";
    public String remark = "";
    public String site_phone_tel = "";

    // 实名认证信息 (verified_info)
    public String name = "";
    public String card_id = "";
    public String expire_time = "";
    public String card_front = "";
    public String card_back = "";
}
