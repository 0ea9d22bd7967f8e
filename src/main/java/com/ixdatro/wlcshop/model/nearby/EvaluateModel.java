/*
 * Plain record of one evaluation entry with buyer, goods and comment values, all strings with no
 * defaults, so unset fields stay null.
 */
package com.ixdatro.wlcshop.model.nearby;

/**
 * 评论
 */
public class EvaluateModel {

    public String buyer_id;
    public String anonymous;
    public String specification;
    public String price;
    public String quantity;
    public String buyer_name;
    public String evaluation;
    public String goods_id;
    public String goods_image;
    public String goods_name;
    public String evaluation_time;
    public String comment;
}
