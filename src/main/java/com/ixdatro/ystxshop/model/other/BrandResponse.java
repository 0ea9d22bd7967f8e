/*
 * Response for a promotional goods page: a title, a banner image URL and the goods shown under it.
 * Its shape follows the sample above.
 */
package com.ixdatro.ystxshop.model.other;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

public class BrandResponse extends CommonModel {

    // banner : http://shop.example/data/upfile/upload/2018/0416/1523846237864.jpg
    // goods : [{"comments_total":"0","vip_price":"0","integral_type":"0","shops_price":"2898.00","goods_ids":"","goods_cosign":42,"goods_name":"Apple iPhone X (A1865) 256GB 银色 移动联通电信全网通4G手机 双卡双待","is_promote":"Y","original_img":"http://shop.example/data/upfile/cg.jpg","remark":"","sale":130,"promote_desc":"Apple iPhone X ","promote_end_time":"1534550399","presold":"0","xddcount":"0","days_number":"2","sold_count":"0","presoldlist":[],"months_number":"0","day_time":0,"goods_id":130,"promote_price":"900.00"}]
    // title : 限时秒杀
    public String title = "";
    public String banner = "";

    /**
     * Entries follow the goods objects in the sample. There, prices and counts such as shops_price
     * arrive as strings, while goods_id and sale arrive as numbers.
     */
    public List<GoodsModel> goods;

}
