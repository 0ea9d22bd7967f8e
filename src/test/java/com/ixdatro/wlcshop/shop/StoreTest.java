package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.ixdatro.ystxshop.R;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.search.SearchStoreActivity;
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

    @Test
    public void searchInTheShopListsItsMatchingGoods() {
        IndexActivity index = startIndex();
        GoodsInfoActivity goods = openGoods(index, "纯棉圆领短袖T恤");
        tap("进入店铺");
        ShopNearbyActivity store = opened(goods, ShopNearbyActivity.class);
        settle(() -> texts(decor(store)).contains("已售出 :  126件"));
        ((EditText) store.findViewById(R.id.txt_ta)).setText("连衣裙");
        tap("搜索");
        SearchStoreActivity found = opened(store, SearchStoreActivity.class);
        settle(() -> shown(found).contains("碎花雪纺连衣裙"));
        assertFalse(shown(found).contains("纯棉圆领短袖T恤"));
    }
}
