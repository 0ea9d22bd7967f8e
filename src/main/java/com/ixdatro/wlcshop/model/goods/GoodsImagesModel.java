/*
 * Product image record of six string fields, parceled by GoodsImagesModel$$Parcelable.
 */
package com.ixdatro.wlcshop.model.goods;

import org.parceler.Parcel;

@Parcel
public class GoodsImagesModel {

    public String thumbnail;

    public String image_url;

    public String file_id;

    public String goods_id;

    public String image_id;

    public String sort_order;

}
