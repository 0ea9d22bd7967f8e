package com.ixdatro.ystxshop.model.order;

import org.parceler.Parcel;

@Parcel
public class OrderGoodsModel {

    // eval_rate_a : 是否评价"1":已评 "0"：待评
    // eval_img_c : 第三张图片
    // eval_img_a : 第一张图片
    // eval_img_b : 第二张图片
    // buyer_status : 用户升级状态
    // seller_status : 商家升级情况
    // price : 商品价格 金额
    // spec_id : 商品规格 ID
    // eval_dpl_a : 评价内容
    // create : 申请时间
    // refund_reason : 申请原因
    // order_refund_time : 退款时间
    // seller_id : 商家 ID
    // goods_name : 商品名称
    // quantity : 商品数量
    // refund_status : 订单状态 0:申请 1:同意 2:拒绝 3:完成
    // end_time : 结束时间
    // goods_id : 商品 ID
    // specification : 商品规格
    // rec_id : 订单商品ID（没什么用）
    // refund_sn : 退款单号
    // refund_id : 退款ID
    // goods_old_price : 商品原价
    // goods_image : 商品图片
    // goods_fee : 商品费用（不是商品价格，在这乘以数量后，在总价中有体现）
    // order_id : 订单 ID
    // goods_img : 商品图片
    // status : 订单状态 1待付款 2待发货 3待收货
    public OrderGoodsModel() {
        // These defaults keep the review fields non-null when no data arrives. A rating of 0 lies
        // outside the 1-5 star range, so it reads as not yet rated.
        this.eval_rate_a = 0;
        this.eval_img_a = "";
        this.eval_img_b = "";
        this.eval_img_c = "";
        this.eval_dpl_a = "";
        this.buyer_status = "";
        this.seller_status = "";
    }

    public String eval_img_a;//图片1
    public String eval_img_b;//图片2
    public String eval_img_c;//图片3
    public String eval_dpl_a;//评论内容
    public String buyer_status;//用户等级状态

    public String seller_status;//卖家等级状态
    public int eval_rate_a;//商品评价星级（1-5）

    public String specification;//商品规格
    public String price;//商品价格
    /**
     * This is a per-unit fee, not the price. For example, fee "5.00" with quantity "3" adds 15.00
     * to the order total.
     */
    public String goods_fee;//商品费用

    public String goods_name;//商品名称
    public String goods_id;//商品ID

    /**
     * Numbers arrive as strings, so parse them before any arithmetic.
     */
    public String quantity;//商品数量

    public String create;//退货申请时间
    public String order_refund_time;//退货处理时间
    public String refund_reason;//退货原因

    public String seller_id;//卖家ID

    public String rec_id;//购物车ID
    public String spec_id;//规格ID
    public String order_id;//订单ID

    public String refund_id;//退货ID
    public String refund_sn;//退货编号

    public String status;//订单状态 1待付款 2待发货 3待收货

    public String refund_status;//0:申请 1：同意  2：拒绝

    public String goods_img;//商品图片
    public String goods_image;//新地址商品图片
    public String end_time;//未知
    public String goods_old_price;//原价

}
