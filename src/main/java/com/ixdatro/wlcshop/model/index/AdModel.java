/*
 * Holds one ad entry as public fields annotated with @Parcel. AdModel$$Parcelable reads and writes
 * these fields directly, in its own fixed order.
 */
package com.ixdatro.wlcshop.model.index;

import com.ixdatro.wlcshop.model.goods.GoodsModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class AdModel {

    public String store_id;
    public String ad_name;
    public String goods_id;
    public String description;
    public List<GoodsModel> goods;
    public String cate_id;
    public String ad_id;
    public String jump_url;
    public String user_id;
    public String integral;
    public int res_id;
    public String ad_pic;
    public String ad_which;
    public String sort_order;

}
