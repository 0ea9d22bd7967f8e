/*
 * Drives the shop home screen through Robolectric against the test server's data. openStore leads
 * every test from the launcher through the T-shirt's goods page into its shop, and waits until the
 * shop's figures have arrived. Each test then taps as a user would and checks both the screens'
 * texts and the rows the server keeps. When a test logs in, it does so before openStore, so the
 * login is kept before any screen starts. The index field set by openStore lets a test return to
 * the main screen after the shop's screens close.
 */
package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.order.OrderActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;
import com.ixdatro.wlcshop.activity.search.SearchDataActivity;
import com.ixdatro.wlcshop.activity.search.SearchStoreActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.store.ShopNearbyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopserver.Json;

/**
 * A shop's home from the goods page (潮流服饰旗舰店): its three pages, follow, its categories and
 * its details, its coupons drawer, pay in store from the balance, and the search in the shop.
 */
public class StoreTest extends WlcTest {

    /**
     * Set by openStore; the pay test uses it to reach the mine tab and its orders once the cashier
     * has finished.
     */
    private IndexActivity index;

    /** From the launcher to the goods page of the T-shirt, then its shop's home. */
    private ShopNearbyActivity openStore() {
        index = startIndex();
        GoodsInfoActivity goods = openGoods(index, "纯棉圆领短袖T恤");
        tap("进入店铺");
        ShopNearbyActivity store = opened(goods, ShopNearbyActivity.class);
        // The sold count appears only once the shop's answer has filled the page, so callers can
        // tap its tabs and rows straight away.
        settle(() -> texts(decor(store)).contains("已售出 :  126件"));
        return store;
    }

    /** The "+" of the page's first goods row (the dress). */
    private static View plus(ShopNearbyActivity store) {
        // findViewById returns the first match in depth-first order, so this is the "+" of the top
        // row of the pager's page.
        return store.findViewById(R.id.pager_va).findViewById(R.id.img_ic);
    }

    /**
     * Throws ClassCastException if id is not a TextView.
     */
    private static String shownText(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shopHomeShowsItsPagesCategoriesAndDetailsAndIsFollowed() {
        loginWlc("13800000001");
        ShopNearbyActivity store = openStore();
        tap("全部商品");
        // Waits until the pager has finished scrolling to page 1, so the checks below read that
        // page and not the one it left.
        slid(store.findViewById(R.id.pager_va), 1);
        assertTrue(shown(store).contains("评价 :  210条"));
        tap("生态币专区");
        slid(store.findViewById(R.id.pager_va), 2);
        assertTrue(shown(store).contains("生态币  5.90"));
        assertTrue(shown(store).contains("现金  53.10"));

        tap("关注");
        // Checked at the server: exactly one store row in collects means one follow was recorded.
        settle(() -> server.state().filter("collects", c -> Json.str(c, "type").equals("store")).size() == 1);

        tap("分类");
        // The category list slides in; tapping before 衬衫 is drawn on screen would fail as off the
        // screen.
        slideTo(store, "衬衫");
        tap("衬衫");
        SearchDataActivity found = opened(store, SearchDataActivity.class);
        settle(() -> shown(found).contains("商务免烫长袖衬衫"));
        // The T-shirt's absence shows that the category filtered the list rather than listing
        // every goods item.
        assertFalse(shown(found).contains("纯棉圆领短袖T恤"));

        tap("店铺");
        ZestActivity details = opened(store, ZestActivity.class);
        settle(() -> shown(details).contains("原创设计女装男装，品质保证。"));
        assertTrue(shown(details).contains("2019-03-12"));
        assertTrue(shown(details).contains("021-55550001"));
    }

    @Test
    public void aCouponClaimedInTheDrawerIsTheMembers() {
        loginWlc("13800000001");
        ShopNearbyActivity store = openStore();
        tap("领券");
        slideTo(store, "潮流服饰旗舰店店铺红包");
        assertTrue(shown(store).contains("店铺满199.00元可使用   仅限本店铺使用"));
        tap("领取");
        settle(() -> shown(store).contains("已领取"));
        // Exactly one row for member 1 and coupon 1, so the claim was stored once.
        assertEquals(1, server.state().filter("member_coupons", c -> Json.str(c, "user_id").equals("1")
                && Json.str(c, "coupon_id").equals("1")).size());
    }

    @Test
    public void aCouponClaimedOrTheShopFollowedBeforeIsNotTakenAgain() {
        // claimed and followed before (on the goods page): the shop home offers both again, the server refuses
        server.state().array("member_coupons").add(Json.obj("log_id", "9", "coupon_id", "1", "user_id", "1",
                "coupon_sn", "CP100009", "used", "0"));
        // Both rows are in place before the screens open, so the server refuses the repeat follow
        // and claim.
        server.state().array("collects").add(Json.obj("user_id", "1", "type", "store", "item_id", "101"));
        loginWlc("13800000001");
        ShopNearbyActivity store = openStore();
        tap("关注");
        settle(() -> "您已经关注过该店铺".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        tap("领券");
        slideTo(store, "领取");
        tap("领取");
        settle(() -> "您已领取过该优惠券".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The claim was refused, so the button still reads 领取.
        assertTrue(shown(store).contains("领取"));
        // The counts stay at 1: neither refusal added a row.
        assertEquals(1, server.state().filter("member_coupons", c -> Json.str(c, "coupon_id").equals("1")).size());
        assertEquals(1, server.state().array("collects").size());
    }

    @Test
    public void payInStoreMakesAnOrderPaidFromTheBalance() {
        loginWlc("13800000001");
        ShopNearbyActivity store = openStore();
        tap(plus(store));
        tap(plus(store));
        // Two taps make quantity 2, and the total 398.00 is 2 × 199.00 for the dress.
        assertEquals("2", shownText(store, R.id.stick_te));
        assertEquals("￥398.00", shownText(store, R.id.stick_ta));
        tap("去结算");
        // The order exists at the server by the time the next screen starts, so it is looked up
        // only after that.
        settle(() -> shadowOf(store).peekNextStartedActivity() != null);
        JsonObject order = server.state().filter("orders", o -> Json.str(o, "goods_amount").equals("398.00")).get(0);
        assertEquals("11", Json.str(order, "status"));
        PayActivity pay = opened(store, PayActivity.class);
        // the cashier asks whether a pay password is set, then the balance: both answered
        settle(() -> shown(pay).contains("可用余额1280.50元"));
        // Waits until the server has been idle for 300 ms, so no late answer rewrites the
        // cashier's texts before they are read.
        serverQuiet();
        assertTrue(shown(pay).contains("￥398.00元"));

        tap("余额支付");
        // split("") yields six one-character strings, and each is tapped as a key of the
        // pay-password pad.
        for (String digit : "666666".split("")) tap(digit);
        settle(() -> Json.str(order, "status").equals("20"));
        // 1280.50 − 398.00 = 882.50; the 0.001 margin absorbs double rounding.
        assertEquals(1280.50 - 398.00, Json.num(server.state().member("1"), "money"), 0.001);
        settle(pay::isFinishing);

        tap("我的");
        settle(() -> shown(index).contains("待接单"));
        tap("待接单");
        OrderActivity orders = opened(index, OrderActivity.class);
        settle(() -> shown(orders).contains("共1件商品  合计: ￥398.00"));
    }

    @Test
    public void aStoreOrderNeedsGoodsAndAnAddress() {
        loginWlc("13800000001");
        ShopNearbyActivity store = openStore();
        // The count taken here is compared at the end to prove that no order was made.
        int orders = server.state().array("orders").size();
        tap("去结算");
        // The refusal comes without a server call, so the toast is read straight after the tap.
        assertEquals("请先选择购买的商品", String.valueOf(ShadowToast.getTextOfLatestToast()));
        tap(plus(store));
        // The "−" of the same row takes the quantity back to 0, so the total reads ￥0.00 and
        // checkout is refused again.
        tap(store.findViewById(R.id.pager_va).findViewById(R.id.img_ib));
        assertEquals("￥0.00", shownText(store, R.id.stick_ta));
        tap("去结算");
        assertEquals("请先选择购买的商品", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // Clears the default flag on every address, so the member has no default address when
        // checking out.
        server.state().array("addresses").forEach(a -> a.getAsJsonObject().addProperty("is_default", "0"));
        tap(plus(store));
        tap("去结算");
        settle(() -> "请先添加收货地址".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(store.isFinishing());
        assertEquals(orders, server.state().array("orders").size());
    }

    @Test
    public void searchInTheShopListsItsMatchingGoods() {
        // No login: the shop search is tested as a guest.
        ShopNearbyActivity store = openStore();
        ((EditText) store.findViewById(R.id.txt_ta)).setText("连衣裙");
        tap("搜索");
        SearchStoreActivity found = opened(store, SearchStoreActivity.class);
        settle(() -> shown(found).contains("碎花雪纺连衣裙"));
        assertFalse(shown(found).contains("纯棉圆领短袖T恤"));
    }
}
