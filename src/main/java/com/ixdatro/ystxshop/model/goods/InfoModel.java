/*
 * Groups extra details returned with a goods item. These include shipping entries, categories,
 * recommended goods and comments, plus counts and contact text kept as strings.
 */
package com.ixdatro.ystxshop.model.goods;

import com.ixdatro.ystxshop.model.fare.FareModel;

import java.util.List;

public class InfoModel {
    public String add_time;
    public String user_name;
    public String buy_get_integral;
    public List<FareModel> shipping;
    public List<CategoryModel> carys;
    public List<GoodsModel> recommend;
    public List<EvalModel> comments;
    public String money;
    public String point;
    public String visit;
    public String middle;
    public String portrait;
    public String comments_count;
    public String phone_mob;

}
