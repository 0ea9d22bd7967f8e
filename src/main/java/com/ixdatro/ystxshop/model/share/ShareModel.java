/*
 * @Parcel marks this class for Parceler; ShareModel$$Parcelable writes and reads these public
 * fields in declared order.
 */
package com.ixdatro.ystxshop.model.share;

import com.ixdatro.ystxshop.model.goods.GoodsModel;

import org.parceler.Parcel;

@Parcel
public class ShareModel {

    public String share_id;
    public String rate_cash;
    public String goods_id;
    public GoodsModel goods;
    public String share_uid;
    public String goods_num;
    public String add_time;
}
