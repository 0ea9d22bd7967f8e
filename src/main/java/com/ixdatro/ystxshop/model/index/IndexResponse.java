/*
 * Response for the index screen, extending CommonModel with a colour InfoModel, four GoodsModel
 * lists and the ad groups held in IndexTaModel.
 */
package com.ixdatro.ystxshop.model.index;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.InfoModel;

import java.util.List;

// 首页
public class IndexResponse extends CommonModel {

        public InfoModel color;
          public List<GoodsModel> gyl_goods;
    public List<GoodsModel> rec_goods;// 推荐商品
    public List<GoodsModel> seckill_goods;// 秒杀
    public List<GoodsModel> goods_list;// 商品列表

    public IndexTaModel ads; // 广告

}
