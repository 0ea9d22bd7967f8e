/*
 * Goods image record whose string fields stay null until set, marked @Parcel for
 * GoodsImagesModel$$Parcelable.
 */
package com.ixdatro.ystxshop.model.goods;

import org.parceler.Parcel;

/**
 * 商品图片
 */
@Parcel
public class GoodsImagesModel
{
    public String thumbnail;
    public String image_url;
    public String file_id;
    public String goods_id;
    public String image_id;
    public String sort_order;
}
