/*
 * Drives GoodsDataActivity and the screens it leads to against the test server. It covers the
 * page's texts, the comments tab and its paging, the spec panel's prices, stock and quantity
 * limits, the cart, buying now, collecting and sharing, as well as the logged-out and
 * missing-goods cases. Most tests log in, open goods 1 or 4, open the panel, pick a spec, and then
 * read the server's carts or collects arrays to check what the taps stored. Seed data is changed
 * through server.state() before the page opens, so the page loads the edited data.
 */
package com.ixdatro.ystxshop.goods;

import static com.ixdatro.ystxshop.goods.Views.bar;
import static com.ixdatro.ystxshop.goods.Views.row;
import static com.ixdatro.ystxshop.goods.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.goods.GoodsCartActivity;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.goods.frager.GoodsTcFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.user.ShareYlActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.index.Launch;
import com.ixdatro.ystxshop.model.goods.EvalModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import shopserver.Json;

/**
 * The goods page (GoodsDataActivity with its tabs GoodsTa/Tb/TcFragment and its spec panel),
 * opened the way the goods lists open it.
 */
@Config(qualifiers = "w360dp-h5000dp")
public class GoodsDataTest extends ShopTest {

    /** GoodsDataActivity as a goods row opens it: KEY_3 "0", KEY_4 the goods id. */
    static GoodsDataActivity openGoods(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", goodsId);
        GoodsDataActivity goods = start(GoodsDataActivity.class, bundle);
        // Ready once either seeded store's name shows, since goods 1 and 4 belong to different
        // stores. A goods the server lacks shows neither, which is why the missing-goods test
        // starts the activity itself.
        settle(() -> texts(decor(goods)).contains("潮流服饰旗舰店") || texts(decor(goods)).contains("数码优选专营店"));
        return goods;
    }

    /** Opens the spec panel with the button (txt_tk add to cart, txt_tl buy now). */
    private static void openPanel(GoodsDataActivity goods, int button) {
        tap(bar(goods, button));
        // Asserted right after the tap without waiting, so the panel is expected to open at once.
        assertEquals(View.VISIBLE, bar(goods, R.id.spec_la).getVisibility());
    }

    /** Picks the first-level spec at index (its picture in wrap_pa). */
    private static void pickColor(GoodsDataActivity goods, int index) {
        // Index 0 is the spec shown when the panel opens. Index 1 is spec 12 in these tests:
        // ¥209.00, stock 8, size L.
        tap(((ViewGroup) bar(goods, R.id.wrap_pa)).getChildAt(index));
    }

    private List<JsonObject> cartRows() {
        // Only user 1's rows, the member these tests log in as, so get(0) is that member's first
        // row.
        return server.state().filter("carts", r -> Json.str(r, "user_id").equals("1"));
    }

    @Test
    public void theGoodsPageShowsPicturesPriceStoreAndComments() {
        GoodsDataActivity goods = openGoods("1");
        // The price is split into "199" and ".00" across two views; "¥259.00" is a second price of
        // the same goods.
        assertTrue(texts(decor(goods)).containsAll(Arrays.asList("碎花雪纺连衣裙", "199", ".00", "¥259.00",
                "月销量126", "快递包邮", "11+", "面料很舒服，颜色和图片一样。", "尺码:M", "128", "4.9 高")));
        // pager_a is expected to hold two pages for goods 1.
        assertEquals(2, ((ViewPager) goods.findViewById(R.id.pager_a)).getAdapter().getCount());
    }

    @Test
    public void theCommentsTabPagesThroughAllComments() {
        GoodsDataActivity goods = openGoods("1");
        tap(bar(goods, R.id.bar_rc));
        // 全部(11): goods 1 has eleven comments in all.
        settle(() -> texts(decor(goods)).contains("全部(11)"));
        Fragment tab = goods.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsTcFragment).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.recy_la);
        RecyclerAdapter adapter = (RecyclerAdapter) list.getAdapter();
        // the header, the newest ten and the footer; the list's end brings the second page
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Header, ten comments and footer make 12 items. The second page adds the eleventh
        // comment, giving 13.
        settle(() -> adapter.getItemCount() == 13);
        // Index 11 is the eleventh comment, after the header at 0, so it is the only comment of
        // the second page.
        assertEquals("冯**", ((EvalModel) adapter.getItem(11)).buyer_name);
    }

    @Test
    public void theSpecPanelShowsEachSpecsPriceAndStock() {
        login("13800000001");
        GoodsDataActivity goods = openGoods("1");
        openPanel(goods, R.id.txt_tk);
        // Before any pick, the first spec is shown: ¥199.00, stock 20, size M.
        assertTrue(texts(decor(goods)).containsAll(Arrays.asList("¥199.00", "(库存量 : 20)", "M")));
        pickColor(goods, 1);
        assertTrue(texts(decor(goods)).containsAll(Arrays.asList("¥209.00", "(库存量 : 8)", "L")));
    }

    @Test
    public void addingToTheCartPutsTheChosenSpecInTheMembersCart() {
        login("13800000001");
        GoodsDataActivity goods = openGoods("1");
        openPanel(goods, R.id.txt_tk);
        pickColor(goods, 1);
        // spec_to raises the quantity from 1 to 2 before spec_bh confirms.
        tap(bar(goods, R.id.spec_to));
        tap(bar(goods, R.id.spec_bh));
        settle(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", Json.str(cartRows().get(0), "quantity"));
        assertEquals("12", Json.str(cartRows().get(0), "spec_id"));
        assertTrue(texts(decor(goods)).contains("2"));
    }

    @Test
    public void theFirstSizeOfAColourWithTwoSizesIsTheSpecAddedToTheCart() {
        login("13800000001");
        // Spec 13 reuses spec 11's picture, so that colour now has two sizes, M (spec 11) and L
        // (spec 13), and the size row spec_fb decides which one is added.
        server.state().goods("1").getAsJsonArray("specs").add(Json.obj("spec_id", "13",
                "spec_1", "data/files/spec_11.jpg", "spec_2", "L", "price", "219.00", "stock", "5"));
        GoodsDataActivity goods = openGoods("1");
        openPanel(goods, R.id.txt_tk);
        // Tapping M inside spec_fb picks spec 11, so the price and stock go back to ¥199.00 and
        // 20.
        tap(withText(bar(goods, R.id.spec_fb), "M"));
        assertTrue(texts(decor(goods)).containsAll(Arrays.asList("¥199.00", "(库存量 : 20)")));
        tap(bar(goods, R.id.spec_bh));
        settle(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11", Json.str(cartRows().get(0), "spec_id"));
    }

    @Test
    public void buyingNowHandsTheNewCartRowToTheCheckout() {
        login("13800000001");
        // No spec is picked, so the default spec 41 of goods 4 is the one bought.
        GoodsDataActivity goods = openGoods("4");
        openPanel(goods, R.id.txt_tl);
        tap(bar(goods, R.id.spec_bh));
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = nextStarted(goods)) != null);
        assertEquals(OrderPayActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(Json.str(cartRows().get(0), "rec_id"), next[0].getStringExtra("KEY_1"));
        // KEY_7 is expected to be 0; the default of -1 would show that the extra is missing.
        assertEquals(0, next[0].getIntExtra("KEY_7", -1));
        assertEquals("41", Json.str(cartRows().get(0), "spec_id"));
    }

    @Test
    public void theCartButtonOpensTheCartWhichHandsItsRowsToTheCheckout() {
        login("13800000001");
        // A cart row seeded before the page opens: rec 7, holding two of spec 11 of goods 1.
        server.state().array("carts").add(Json.obj("rec_id", "7", "user_id", "1", "goods_id", "1",
                "spec_id", "11", "quantity", "2"));
        GoodsDataActivity goods = openGoods("1");
        tap(bar(goods, R.id.txt_tj));
        Intent next = nextStarted(goods);
        assertEquals(GoodsCartActivity.class.getName(), next.getComponent().getClassName());
        // The cart is started here from the Intent's extras, so the test goes on with the screen
        // the tap would open.
        GoodsCartActivity cart = start(GoodsCartActivity.class, next.getExtras());
        // 去结算 (1): the one seeded row is counted for checkout.
        settle(() -> texts(decor(cart)).containsAll(Arrays.asList("碎花雪纺连衣裙", "去结算 (1)")));
        tap(bar(cart, R.id.btn_ba));
        next = nextStarted(cart);
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        // KEY_1 carries the row's rec_id, "7", just as buying now carries the new row's.
        assertEquals("7", next.getStringExtra("KEY_1"));
    }

    @Test
    public void collectingTheGoodsKeepsItForTheMember() {
        login("13800000001");
        GoodsDataActivity goods = openGoods("1");
        tap(bar(goods, R.id.txt_th));
        settle(() -> "收藏商品成功".equals(ShadowToast.getTextOfLatestToast()));
        // The selected state of txt_th marks the goods as collected.
        assertTrue(bar(goods, R.id.txt_th).isSelected());
        // Exactly one collects row for user 1, with type goods and item 1.
        assertEquals(1, server.state().filter("collects", c -> Json.str(c, "user_id").equals("1")
                && Json.str(c, "type").equals("goods") && Json.str(c, "item_id").equals("1")).size());
        // the page opened again knows it from the server
        GoodsDataActivity again = openGoods("1");
        // A new page instance reads the collected state from the server, not from the first page.
        assertTrue(bar(again, R.id.txt_th).isSelected());
    }

    @Test
    public void collectingAgainShowsTheServersMessage() {
        login("13800000001");
        GoodsDataActivity goods = openGoods("1");
        tap(bar(goods, R.id.txt_th));
        settle(() -> "收藏商品成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(bar(goods, R.id.txt_th));
        settle(() -> "您已经收藏过该商品".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharingTheGoodsShowsItsCodeAndEndsCancelled() {
        login("13800000001");
        // Reached from the home page through Launch, so the goods page and the share screen come
        // from the app's own taps.
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).contains("碎花雪纺连衣裙"));
        tap("碎花雪纺连衣裙");
        GoodsDataActivity goods = Launch.next(index);
        settle(() -> texts(decor(goods)).contains("潮流服饰旗舰店"));
        tap("分享");
        ShareYlActivity share = Launch.next(goods);
        settle(() -> bar(share, R.id.lay_la).isShown());
        assertTrue(texts(decor(share)).containsAll(Arrays.asList("分享有礼", "保存图片")));
        // The first 分享 was on the goods page; this one is on the share screen, and its channel is
        // tapped next.
        tap("分享");
        tap("微信");
        settle(() -> "取消了微信分享".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theQuantityStopsAtTheSpecsStock() {
        login("13800000001");
        GoodsDataActivity goods = openGoods("1");
        openPanel(goods, R.id.txt_tk);
        pickColor(goods, 1);
        // Spec 12 has stock 8. Seven taps take the quantity from 1 to 8, and the eighth is refused
        // with the toast checked below.
        for (int i = 0; i < 8; i++) tap(bar(goods, R.id.spec_to));
        assertEquals("8", ((android.widget.TextView) bar(goods, R.id.spec_tn)).getText().toString());
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerRefusesMoreThanTheStockLeftAndSaysSo() {
        login("13800000001");
        // The member already holds 5 of spec 12 before the page opens.
        server.state().array("carts").add(Json.obj("rec_id", "1", "user_id", "1", "goods_id", "1",
                "spec_id", "12", "quantity", "5"));
        GoodsDataActivity goods = openGoods("1");
        openPanel(goods, R.id.txt_tk);
        pickColor(goods, 1);
        // Three taps make 4. The 5 in the cart plus 4 is 9, over the stock of 8, so the server
        // refuses and the row keeps 5.
        for (int i = 0; i < 3; i++) tap(bar(goods, R.id.spec_to));
        tap(bar(goods, R.id.spec_bh));
        settle(() -> "库存不足，该规格仅剩8件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", Json.str(cartRows().get(0), "quantity"));
    }

    @Test
    public void withoutALoginTheCartButtonsOpenTheLogin() {
        GoodsDataActivity goods = openGoods("1");
        // Logged out, txt_tk starts LoginActivity instead of opening the spec panel.
        tap(bar(goods, R.id.txt_tk));
        assertEquals(LoginActivity.class.getName(), nextStarted(goods).getComponent().getClassName());
        assertFalse(bar(goods, R.id.spec_la).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aGoodsTheServerDoesNotHaveShowsItsMessage() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        // Goods 99 is not seeded on the server.
        bundle.putString("KEY_4", "99");
        GoodsDataActivity goods = start(GoodsDataActivity.class, bundle);
        settle(() -> "该商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, bar(goods, R.id.empty_ld).getVisibility());
    }
}
