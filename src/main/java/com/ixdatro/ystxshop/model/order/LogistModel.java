package com.ixdatro.ystxshop.model.order;

import java.util.List;

public class LogistModel {

    // 物流信息
    public String nu = "";//物流编号
    public String time = "";//添加时间
    public String state = "";//物流状态

    public String context = "";//描述
    public String company = "";//关联公司

    /**
     * Entries reuse this same type. The list stays null when absent, unlike the empty-string
     * fields above.
     */
    public List<LogistModel> data;//物流列表

}
