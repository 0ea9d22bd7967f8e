package com.ixdatro.wlcshop.shop;

import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.store.ShopNearbyActivity;

import org.junit.Test;

import shopserver.Json;

/** A shop's home from the goods page: its goods and its favourite. */
public class StoreTest extends WlcTest {

    @Test
    public void shopHomeShowsItsGoodsAndIsFollowed() {
        loginWlc("13800000001");
        IndexActivity index = startIndex();
        GoodsInfoActivity goods = openGoods(index, "纯棉圆领短袖T恤");
        tap("进入店铺");
        ShopNearbyActivity store = opened(goods, ShopNearbyActivity.class);
        settle(() -> texts(decor(store)).contains("已售出 :  126件"));

        tap("关注");
        settle(() -> server.state().filter("collects", c -> Json.str(c, "type").equals("store")).size() == 1);
    }
}
