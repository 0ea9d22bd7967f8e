/*
 * Drives a store's page as a user reaches it: from a search result or a goods page, through the
 * goods menu's 更多 and 店铺简介, to the ZestActivity that tap starts, checked for KEY_1 16. openStoreOf
 * is the shared path. After it, the tests wait with settle for the page's texts, tap the follow
 * controls and read the server's collects table to see a follow recorded once. The last test skips
 * that path and starts StoreZmActivity directly, with a wrapped TransModel and the server's base
 * URL in its bundle.
 */
package com.ixdatro.ystxshop.goods;

import static com.ixdatro.ystxshop.goods.Views.bar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.search.SearchActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.index.Launch;
import com.ixdatro.ystxshop.activity.store.StoreZmActivity;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import shopserver.Json;

/**
 * A store's page (StoreZsFragment in ZestActivity, KEY_1 16), opened from the menu of one of its
 * goods; following the store; the store code of a member who has a store.
 */
@Config(qualifiers = "w360dp-h5000dp")
public class StoreTest extends ShopTest {

    /** The goods page's menu (更多), its 店铺简介 and the screen it opens. */
    private ZestActivity openStoreOf(GoodsDataActivity goods) {
        // The menu must be opened first, because 店铺简介 is an item inside it; Launch.next then
        // builds whatever that tap started.
        tap("更多");
        tap("店铺简介");
        ZestActivity store = Launch.next(goods);
        // The same activity class hosts several pages and only the KEY_1 extra tells them apart,
        // so this fails fast on the wrong page; an absent extra reads as 0.
        assertEquals(16, store.getIntent().getIntExtra("KEY_1", 0));
        return store;
    }

    /**
     * Opens goods goodsId through GoodsDataTest and then its store, for tests that do not go
     * through the search.
     */
    private ZestActivity openStoreOf(String goodsId) {
        return openStoreOf(GoodsDataTest.openGoods(goodsId));
    }

    @Test
    public void aStoreFoundBySearchShowsItsGoodsWhoseMenuLeadsToTheStoreToFollow() {
        // The follow tapped at the end is made by this logged-in member.
        login("13800000001");
        IndexActivity index = Launch.main();
        tap("搜索商品");
        SearchActivity search = Launch.next(index);
        // Tapping the 商品 selector and then its 店铺 choice runs the query against stores.
        tap("商品");
        tap("店铺");
        ((EditText) search.findViewById(R.id.bar_ea)).setText("数码");
        // bar looks only outside lists and pagers, so a list row's view with the same id cannot
        // answer this wait.
        settle(() -> "搜索".contentEquals(((TextView) bar(search, R.id.bar_tb)).getText()));
        tap("搜索");
        SearchDataActivity found = Launch.next(search);
        // The results show the store with its goods' prices, and tapping the price opens that
        // goods.
        settle(() -> texts(decor(found)).containsAll(Arrays.asList("数码优选专营店", "¥1899.00")));
        tap("¥1899.00");
        GoodsDataActivity goods = Launch.next(found);
        settle(() -> texts(decor(goods)).contains("智能手机 X1"));
        ZestActivity store = openStoreOf(goods);
        settle(() -> texts(decor(store)).contains("560人关注"));
        tap("关注店铺");
        // The seeded count of 560 rises by exactly one after the tap.
        settle(() -> texts(decor(store)).contains("561人关注"));
    }

    @Test
    public void theStorePageShowsTheStoreAndHowItsRatingsCompare() {
        ZestActivity store = openStoreOf("1");
        // The three ratings sit above, level with and below the industry, so each comparison
        // wording appears; 6.52% is the same gap shown both ways.
        settle(() -> texts(decor(store)).containsAll(Arrays.asList("店铺简介", "潮流服饰旗舰店", "128人关注",
                "021-55550001", "上海 徐汇区", "2019-03-12", "4.9", "高于同行业6.52%", "持平同行业0.00%",
                "低于同行业6.52%")));
    }

    @Test
    public void followingTheStoreCountsTheMemberAmongItsFollowers() {
        login("13800000001");
        ZestActivity store = openStoreOf("4");
        settle(() -> texts(decor(store)).contains("560人关注"));
        // bar finds the page's own foot_lf, not a view with the same id inside a list.
        tap(bar(store, R.id.foot_lf));
        settle(() -> "收藏店铺成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(decor(store)).contains("561人关注"));
        // Exactly one collects row links user 1 to store 102, the store that goods 4 belongs to.
        assertEquals(1, server.state().filter("collects", c -> Json.str(c, "type").equals("store")
                && Json.str(c, "item_id").equals("102") && Json.str(c, "user_id").equals("1")).size());
        // A second tap adds no row or count, and the server answers that the store is already
        // followed.
        tap(bar(store, R.id.foot_lf));
        settle(() -> "您已经关注过该店铺".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theStoreCodeScreenShowsTheCodeOfTheMembersStore() {
        TransModel model = new TransModel();
        // The screen shows data_name, and shows data_cash as the owner's name.
        model.data_name = "潮流服饰旗舰店";
        model.data_type = "1";
        model.data_logo = "data/files/store_1.png";
        model.data_cash = "张三";
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_5", Parcels.wrap(model));
        // KEY_2 carries the test server's base URL alongside the wrapped model.
        bundle.putString("KEY_2", server.baseUrl());
        StoreZmActivity code = start(StoreZmActivity.class, bundle);
        assertTrue(texts(decor(code)).containsAll(Arrays.asList("店铺二维码", "潮流服饰旗舰店", "张三")));
        // A background on img_ib shows that the code picture was drawn.
        assertNotNull(code.findViewById(R.id.img_ib).getBackground());
    }
}
