/*
 * Holds display text for a recommendation block, with every string defaulting to "" rather than
 * null. It can nest further blocks of the same type in goods_recommend.
 */
package com.ixdatro.ystxshop.model.goods;

import java.util.List;

public class GoodsTaModel {
    public String desc = "";
    public String title = "";
    public String banner = "";
    public String portrait = "";
    public String isseckill = "";
    public String goods_img = "";
    public String user_name = "";
    public String goods_desc = "";
    public String goods_desc1 = "";
    public String goods_desc_icon = "";
    public String comment = "";
    public String buyer_name = "";
    public String buyer_sizes = "";
    public String evaluation_time = "";
    /**
     * Left null unless assigned, unlike the string fields. The type refers to itself, so the
     * blocks can nest.
     */
    public List<GoodsTaModel> goods_recommend;
}
