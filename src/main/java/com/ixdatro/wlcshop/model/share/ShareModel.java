/*
 * Shared-goods record that ShareModel$$Parcelable copies field by field, in declaration order,
 * including the nested GoodsModel.
 */
package com.ixdatro.wlcshop.model.share;

import com.ixdatro.wlcshop.model.goods.GoodsModel;

import org.parceler.Parcel;

/**
 * 分享的商品
 */
@Parcel
public class ShareModel {

    public String share_id;
    public String rate_cash;
    public String share_uid;
    public String goods_id;
    public String goods_num;
    public GoodsModel goods;


    public String add_time;
}
