package com.ixdatro.ystxshop.model.common;

import java.util.Map;

/**
 * 功能:公共Model
 */
public class CommonModel{

    /** 商城地址信息 */
    public Map<String, String> shopMap;
    /** 商城地址 */
    public String site_url;

    /** 返回状态码 */
    public String code;

    /** 操作结果的说明 (an action's answer, e.g. the new receipt time of a delay) */
    public Object message;

}
