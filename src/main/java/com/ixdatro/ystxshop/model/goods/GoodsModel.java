/*
 * Holds the data of one goods item in plain public fields, almost all strings, with two nested
 * lists for images and specs. Because it is annotated @Parcel, GoodsModel$$Parcelable writes and
 * reads every field directly, so a new field needs a matching step in both its write and read.
 * Numeric-looking values such as price, stock and sales are kept as text.
 */
package com.ixdatro.ystxshop.model.goods;

import java.util.List;

import org.parceler.Parcel;

/**
 * 商品实体模型
 */
@Parcel
public class GoodsModel {

    public String money;
    public String goods_logo;
    public String goods_point;
    public String proportion;
    public String goods_pic;
    public String description;
    public String type;
    public String sales;
    public String rate_cash;
    public String price;
    public String spec_id;
    public String cate_name;
    public String id;
    public String stock;
    /**
     * Stays null unless assigned, and a parcel round trip keeps null apart from an empty list.
     */
    public List<GoodsImagesModel> _images;
    public String cate_id_3;
    public String store_id;
    public String goods_name;
    /**
     * The empty-string defaults on spec_name_1 to spec_name_4, data_type and eoo_price only hold
     * for new instances. Reading from a parcel replaces them with whatever was written, including
     * null.
     */
    public String spec_name_1 = "";
    public String spec_name_2 = "";
    public String comments;
    public String quantity;
    public String spec_name_3 = "";
    public String spec_name_4 = "";
    public String end_time;
    public String goods_id;
    public String pro_type;
    public String specification;
    public String cate_id;
    public String default_image;
    public String data_type = "";
    /**
     * This is the only boolean field, and it is parceled as 1 or 0.
     */
    public boolean check;

    public String upgrade_cash_initial;
    public String integral_max_exchange;
    public String rec_id;
    public String goods_subname;

    /**
     * Read back as an ArrayList of GoodsSpecs, or null when written as null.
     */
    public List<GoodsSpecs> _specs;
    public String add_time;
    public String eoo_price = "";

    public String seckill_price;
    public String goods_num;
    public String market_price;
    public String stokc_status;

    public String goods_image;

    public String seckill_id;
}
