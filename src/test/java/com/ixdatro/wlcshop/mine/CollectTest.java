/*
 * Seeds the server's collects array with favourites of member 1. It then opens the mine tab's
 * store or goods favourites and checks what ZestActivity lists. One test deletes the store
 * favourite and checks that only the goods entry is left at the server. The other opens a goods
 * favourite's page.
 */
package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;

import org.junit.Test;

import shopserver.Json;

/**
 * wlcshop's collections from the mine tab's 店铺收藏 / 商品收藏: the member's favourites kept at the
 * server (User/favorite_store_list, favorite_goods_list), and a delete (favorite_store_del).
 */
public class CollectTest extends WlcMineTest {

    /** A favourite the member made earlier, as the goods and store pages keep it. */
    private void favourite(String type, String itemId) {
        // Each entry belongs to user 1, is typed store or goods, and names an item whose store or
        // goods data gives the name shown.
        JsonObject c = Json.obj("user_id", "1", "type", type, "item_id", itemId, "add_time", "2024-05-01 10:00:00");
        server.state().array("collects").add(c);
    }

    @Test
    public void storeFavouriteListedThenDeleted() {
        favourite("store", "101");
        // A second, goods favourite is added so the delete can be seen to remove only the store
        // entry: two become one.
        favourite("goods", "1");
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("店铺收藏");
        ZestActivity stores = opened(index, ZestActivity.class);
        settle(() -> texts(decor(stores)).contains("潮流服饰旗舰店"));
        // Deleting takes a confirmation, hence 确定 after 删除.
        tap("删除");
        tap("确定");
        settle(() -> !texts(decor(stores)).contains("潮流服饰旗舰店"));
        assertEquals(1, server.state().array("collects").size());
    }

    @Test
    public void goodsFavouriteOpensItsGoodsPage() {
        favourite("goods", "7");
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("商品收藏");
        ZestActivity goods = opened(index, ZestActivity.class);
        settle(() -> texts(decor(goods)).contains("每日坚果礼盒 30袋"));
        tap("每日坚果礼盒 30袋");
        GoodsInfoActivity page = opened(goods, GoodsInfoActivity.class);
        // The goods page counts as opened when it shows the goods' store, 美味零食铺.
        settle(() -> texts(decor(page)).contains("美味零食铺"));
    }
}
