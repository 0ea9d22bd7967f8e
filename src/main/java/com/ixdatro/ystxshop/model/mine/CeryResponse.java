package com.ixdatro.ystxshop.model.mine;

import com.ixdatro.ystxshop.model.common.CommonModel;

/**
 * All three fields start as empty strings rather than null.
 */
public class CeryResponse extends CommonModel {
    public String state = "";
    public String remark = "";
    public String site_phone_tel = "";
}
