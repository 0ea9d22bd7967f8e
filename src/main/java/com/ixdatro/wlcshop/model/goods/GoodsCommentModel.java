/*
 * One buyer's comment on a product, all as strings; buyer_image starts as a fixed default image
 * address until a value replaces it.
 */
package com.ixdatro.wlcshop.model.goods;

public class GoodsCommentModel {

    public String anonymous;

    public String comment;

    public String buyer_credit_image;

    public String buyer_credit_value;

    public String evaluation_time;

    public String buyer_id;

    public String evaluation;

    public String buyer_name;

    public String buyer_sizes;

    public String buyer_praise_rate;

    public String buyer_image = "http://www.shop.example/appserver/aa.jpeg";

}
