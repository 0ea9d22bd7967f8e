/*
 * Flash-sale page response: ad entries, goods reviews, page text fields, the sale's goods, the
 * current and next sale sessions, and a FriendModel result.
 */
package com.ixdatro.ystxshop.model.other;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsTaModel;
import com.ixdatro.ystxshop.model.goods.KillModel;
import com.ixdatro.ystxshop.model.index.IndexModel;

import java.util.List;

public class GoldResponse extends CommonModel {

    public List<IndexModel> adarr;

    public List<GoodsTaModel> comments;//商品评价

    /**
     * Four String fields share this one declaration and, with no initializer, start null.
     */
    public String title, desc, integral, banner;//秒杀标题 两行描述 单位？

    public List<GoodsModel> goods;//秒杀商品列表

    public KillModel now;//正在秒杀
    public KillModel next;//下一场 (放弃参考)

    public FriendModel result;
}
