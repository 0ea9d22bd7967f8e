/*
 * Opens ZestActivity and YestActivity with the extras a home button or module would pass, waits
 * for the seeded goods to appear, then taps a row and checks the Intent it starts or the cart row
 * it leaves on the test server. The goods follow KEY_3 alone: several tests reuse lists 50 and 32
 * under other screens and titles and expect the same goods. The buy-now path runs across two
 * tests. The first checks the extras a row passes to GoodsDataActivity, and the second starts
 * GoodsDataActivity with those same extras.
 */
package com.ixdatro.ystxshop.goods;

import static com.ixdatro.ystxshop.goods.Views.bar;
import static com.ixdatro.ystxshop.goods.Views.row;
import static com.ixdatro.ystxshop.goods.Views.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Json;

/**
 * The brand and activity lists of frager/brand, opened the way the home page's buttons and
 * modules open them (ZestActivity / YestActivity with KEY_1 the screen, KEY_2 the title and
 * KEY_3 the recommended list, KEY_4 the module).
 */
@Config(qualifiers = "w360dp-h5000dp")
public class BrandTest extends ShopTest {

    /** Recommended list 50 (新品首发) and 32 (品牌特卖) of the seed. */
    private static final List<String> NEW = Arrays.asList("碎花雪纺连衣裙", "智能手机 X1", "挂耳咖啡 精品阿拉比卡");
    private static final List<String> SALE = Arrays.asList("商务免烫长袖衬衫", "无线蓝牙耳机", "轻薄笔记本电脑 14英寸");

    /**
     * Waits only for the title, so the goods may still be loading when it returns; callers that
     * need the rows wait again with showsAll.
     */
    private static ZestActivity openZest(int which, String title, String list) {
        Bundle bundle = keys(which, title);
        bundle.putString("KEY_3", list);
        ZestActivity zest = start(ZestActivity.class, bundle);
        settle(() -> texts(decor(zest)).contains(title));
        return zest;
    }

    private static void showsAll(Activity activity, List<String> names) {
        settle(() -> texts(decor(activity)).containsAll(names));
    }

    @Test
    public void theNewGoodsListOpensItsGoodsToBuyNow() {
        // Screen 33 with list 50; the row of 智能手机 X1 is expected to pass KEY_3 "9" and KEY_4 "4",
        // the goods id, which the next test replays.
        ZestActivity zest = openZest(33, "新品首发", "50");
        showsAll(zest, NEW);
        tap(row(withText(decor(zest), "智能手机 X1")).findViewById(R.id.lay_lb));
        Intent next = nextStarted(zest);
        assertEquals(GoodsDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("KEY_3"));
        assertEquals("4", next.getStringExtra("KEY_4"));
    }

    @Test
    public void aGoodsOpenedToBuyNowShowsItsSpecPanelAndGoesToTheCheckout() {
        // The tap on spec_bh creates a cart row on the server, read afterwards through
        // carts.get(0), so a member must be logged in.
        login("13800000001");
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "9");
        bundle.putString("KEY_4", "4");
        GoodsDataActivity goods = start(GoodsDataActivity.class, bundle);
        // With KEY_3 "9" the spec panel is expected to come up by itself, without a buy button
        // being tapped first.
        settle(() -> bar(goods, R.id.spec_la).getVisibility() == View.VISIBLE);
        tap(bar(goods, R.id.spec_bh));
        // A one-element array lets the lambda keep the Intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = nextStarted(goods)) != null);
        assertEquals(OrderPayActivity.class.getName(), next[0].getComponent().getClassName());
        // The rec_id is read after the tap, so it is the row the purchase just created, and the
        // checkout receives it as KEY_1.
        assertEquals(Json.str(server.state().array("carts").get(0).getAsJsonObject(), "rec_id"),
                next[0].getStringExtra("KEY_1"));
    }

    @Test
    public void theBrandSaleListShowsItsGoods() {
        showsAll(openZest(4, "品牌特卖", "32"), SALE);
    }

    @Test
    public void theSaleListOfButton184ShowsItsGoods() {
        // Screen 32 under another title still shows list 50's goods, because the goods follow
        // KEY_3.
        showsAll(openZest(32, "特卖", "50"), NEW);
    }

    @Test
    public void theListsOfButtons186To189ShowTheirGoods() {
        showsAll(openZest(26, "每日好店", "50"), NEW);
        showsAll(openZest(19, "超值优惠", "32"), SALE);
    }

    @Test
    public void aListTheServerDoesNotHaveShowsItsMessage() {
        // List 99 is not seeded on the server, so the only sign of the error is the server's
        // message in a toast.
        Bundle bundle = keys(4, "品牌特卖");
        bundle.putString("KEY_3", "99");
        start(ZestActivity.class, bundle);
        settle(() -> "推荐位不存在：99".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aHomeModuleListsItsGoodsByTheirSalesAndAddsThemToTheCart() {
        login("13800000001");
        Bundle bundle = keys(13, "数码好物");
        // KEY_4 names module 403 in place of a KEY_3 recommended list.
        bundle.putString("KEY_4", "403");
        YestActivity yest = start(YestActivity.class, bundle);
        List<String> names = Arrays.asList("无线蓝牙耳机", "智能手机 X1", "轻薄笔记本电脑 14英寸");
        // retainAll keeps the shown texts in screen order, so equals checks both which names
        // appear and their order: 无线蓝牙耳机, then 智能手机 X1, then 轻薄笔记本电脑 14英寸.
        settle(() -> {
            List<String> shown = new ArrayList<>(texts(decor(yest)));
            shown.retainAll(names);
            return shown.equals(names);
        });
        // lay_na adds the row's goods to the cart. The spec 41 checked below is also the spec
        // bought when goods 4, this same phone, is bought at once.
        tap(row(withText(decor(yest), "智能手机 X1")).findViewById(R.id.lay_na));
        settle(() -> ShadowToast.showedToast("已加入购物车"));
        assertEquals("41", Json.str(server.state().array("carts").get(0).getAsJsonObject(), "spec_id"));
    }
}
