package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertEquals;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;

import org.junit.Test;

import shopserver.Json;

/** wlcshop's cart tab: change a row's quantity (within the stock) and drop it; recommended goods. */
public class CartTest extends WlcTest {

    @Test
    public void changeQuantityThenDrop() {
        loginWlc("13800000001");
        cartRow("1", "2", "22", 2);
        IndexActivity index = startIndex();
        tap("购物车");
        settle(() -> texts(decor(index)).contains("纯棉圆领短袖T恤"));
        tap("＋");
        settle(() -> Json.str(server.state().find("carts", "spec_id", "22"), "quantity").equals("3"));
        // the spec holds 3: one more is refused with the server's word
        tap("＋");
        tick(500);
        assertEquals("3", Json.str(server.state().find("carts", "spec_id", "22"), "quantity"));

        tap("删除");
        tap("确定");
        settle(() -> server.state().array("carts").size() == 0);
        settle(() -> !texts(decor(index)).contains("纯棉圆领短袖T恤"));
    }

    @Test
    public void loggedOutCartShowsRecommendedGoods() {
        IndexActivity index = startIndex();
        tap("购物车");
        settle(() -> texts(decor(index)).contains("为你推荐"));
        assertShows(index, "智能手机 X1");
    }
}
