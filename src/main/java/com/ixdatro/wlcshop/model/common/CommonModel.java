package com.ixdatro.wlcshop.model.common;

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

}
