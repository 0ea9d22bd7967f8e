/*
 * Earnings summary with money, count, title and point strings, a goods list and an isBox flag,
 * marked @Parcel so FriencModel$$Parcelable can flatten it.
 */
package com.ixdatro.ystxshop.model.friend;

import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

import org.parceler.Parcel;

/**
 * 我的收益
 */
@Parcel
public class FriencModel
{
    public String money;
    public String count;
    public List<GoodsModel> goodsList;
    public String title;
    public boolean isBox;
    public String point;
}
