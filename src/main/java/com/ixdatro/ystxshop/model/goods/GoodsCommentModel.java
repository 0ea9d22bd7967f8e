/*
 * Holds one comment's buyer details, time and text; all fields start null.
 */
package com.ixdatro.ystxshop.model.goods;

public class GoodsCommentModel {

    public String portrait;
    public String buyer_name;
    public String buyer_sizes;
    public String evaluation_time;
    public String comment;
}
