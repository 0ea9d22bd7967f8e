/*
 * Holds one entry of the index data, and @Parcel lets org.parceler move its public fields through
 * IndexModel$$Parcelable. Lists of the same type (module, children_module, times) let entries nest
 * into a tree of any depth. String fields start as empty strings, while lists start null and
 * res_id starts at 0. These defaults apply only to new instances, because reading from a parcel
 * overwrites every field.
 */
package com.ixdatro.ystxshop.model.index;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.goods.CategoryModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class IndexModel {
    /**
     * Like the other IndexModel lists, this one can be null. The parcel wrapper keeps null and an
     * empty list apart.
     */
    public List<IndexModel> times;

    public String img = "";

    public String bgimg2 = "";

    public String ad_color = "";

    public String bgimg1 = "";

    public List<IndexModel> module; // 楼层

    public List<IndexModel> children_module; // 子楼层

    public List<CategoryModel> categories; //  分类列表

    public List<GoodsModel> goods; // 商品信息

    public List<CaryModel> carys;

    //    广告
    public String ad_id = "";// 广告id
    public String bgimg_yp = ""; //  背景图片
    public String bgimg_tj = ""; //  背景图片
    public String ad_pic = "";
    public String ad_name = ""; // 广告名称
    public String ad_style = "";
    public String nav_img = "";

    public String data_id = "";

    public String web_url = "";//  链接地址
    public String data_orde = "";
    public String goods_id = "";// 商品id
    public String cate_id = ""; // 分类id

    public String data_type = "";
    public String data_sort = "";
    public String leve = "";
    public String recom_id = "";
    public String type_ad = "";

    public int res_id;

    public String ad_description = "";// 	描述
    public String ad_description_detail = "";// 	详细描述

}
