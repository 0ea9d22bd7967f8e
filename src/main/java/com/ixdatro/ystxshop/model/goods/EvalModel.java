/*
 * Goods review with buyer, time, spec and comment strings defaulting to empty; about_goods starts
 * null.
 */
package com.ixdatro.ystxshop.model.goods;

import java.util.List;

/**
 * 商品评价
 */
public class EvalModel
{
    public String spec = "";
    public String comment = "";
    public String portrait = "";
    public String buyer_name = "";
    public String evaluation_time = "";
    public List<String> about_goods;
}
