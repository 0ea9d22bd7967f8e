package com.ixdatro.wlcshop.model.nearby;

import org.parceler.Parcel;

/**
 * 附近商家模型
 */
@Parcel
public class NearbyStoreModel {

    /**
     * 店铺Id
     */
    public String store_id;

    /**
     * 好评率
     */
    public String praise_rate;

    /**
     * 商家地址
     */
    public String address;

    /**
     * logo
     */
    public String store_logo;

    /**
     * 商家名
     */
    public String store_name;

    /**
     * 距离
     */
    public String juli;
}
