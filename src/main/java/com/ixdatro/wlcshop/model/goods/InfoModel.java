/*
 * Plain data holder with no behavior: lists of ShippingModel, CouponModel, GoodsCommentModel,
 * GoodsModel and CategoryModel, a self-typed inte_charge list, and string fields such as phone_mob
 * and user_name.
 */
package com.ixdatro.wlcshop.model.goods;

import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.wlcshop.model.nearby.CategoryModel;
import com.ixdatro.wlcshop.model.shipping.ShippingModel;

import java.util.List;

public class InfoModel {

    public List<ShippingModel> shipping;
    public String phone_mob;
    public List<CouponModel> coupon_list;
    public List<GoodsCommentModel> comments;
    public String comments_count;
    public List<GoodsModel> recommend;
    public List<CategoryModel> carys;
    public List<InfoModel> inte_charge;
    public String integral_get;
    public String share_profit;
    public String add_time;
    public String money;
    public String visit;
    public String point;
    public String user_name;
    public String portrait;

}
