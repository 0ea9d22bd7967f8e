/*
 * Drives the goods detail, the cart tab and the checkout it opens through Robolectric, starting
 * each test from the splash screen through fromSplash. Goods are reached through goodsPage, which
 * taps a row of the home list, builds the GoodsDetailActivity from the intent the main screen
 * started and waits until the goods' name is on screen. Every result is checked in three places:
 * the texts on screen, the local cart in CartDb and the stub server's orders, members and
 * collections through server.state(). Tests that need a member call signIn before fromSplash, so
 * the screens open already signed in.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.PayGoodsActivity;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.fragment.AssessFragment;
import com.ixdatro.ystxshop.view.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The goods detail, the cart tab and the checkout it opens, from SplashActivity. */
public class ShoppingLegacyTest extends LegacyTest {

    /** The home list's goods named name, opened by a tap. */
    private static GoodsDetailActivity openGoods(MainActivity main, String name) {
        // Only the activity is returned; tests that must recreate the screen call goodsPage and
        // keep its controller instead.
        return goodsPage(main, name).get();
    }

    /** The page of the home list's goods named name, opened by a tap and built as the system does. */
    private static ActivityController<GoodsDetailActivity> goodsPage(MainActivity main, String name) {
        // MyListView wraps a ListView, and its refreshable view is the one whose adapter holds the
        // home rows.
        android.widget.ListView list = ((MyListView) main.findViewById(R.id.trans_listview)).getRefreshableView();
        // Header and footer rows are taken off the adapter count, so more than three real rows are
        // needed: a count of 6 with one header and one footer leaves 4, which passes; before that
        // the named goods may not be listed yet.
        settle(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 3);
        // tap looks the row up by its text, so a row below the fold is scrolled into view first.
        scrollToText(list, name);
        tap(name);
        // The start is only recorded by the shadow; peek leaves the intent in place for the get
        // below to take.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Robolectric does not launch a started activity by itself, so the recorded intent is
        // taken and the detail is built and set up from it.
        ActivityController<GoodsDetailActivity> page = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The detail fills in after its request answers; the name on screen marks the page as
        // loaded.
        settle(() -> texts(decor(page.get())).contains(name));
        return page;
    }

    @Test
    public void goodsDetailShowsTheGoodsAndPutsItIntoTheCart() {
        MainActivity main = fromSplash();
        GoodsDetailActivity detail = openGoods(main, "智能手机 X1");
        assertShows(detail, "1899.00");
        // its sales are the month's buyers, not a discount
        assertShows(detail, "342人已付款（30天内）");
        assertFalse(texts(decor(detail)).contains("342折"));
        // The slideshow view holds its ViewPager as its first child; a count above zero shows the
        // goods' pictures reached the pager.
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.slideshowView)).getChildAt(0);
        assertTrue(pictures.getAdapter().getCount() > 0);
        tap("加入购物车");
        // CartDb reads the local cart right after the tap, so adding a line must not wait for the
        // network.
        List<GoodsInfo> cart = new CartDb(app()).getCart();
        assertEquals(1, cart.size());
        assertEquals("智能手机 X1", cart.get(0).getGoodsName());
    }

    @Test
    public void goodsDetailStaysWhenTheScreenIsRecreated() {
        ActivityController<GoodsDetailActivity> page = goodsPage(fromSplash(), "每日坚果礼盒 30袋");
        // recreate tears the activity down and builds it again from the same intent; the name must
        // come back and the rebuilt add-to-cart button must still store the goods.
        page.recreate();
        settle(() -> texts(decor(page.get())).contains("每日坚果礼盒 30袋"));
        tap("加入购物车");
        // Exactly one line shows the goods were stored once, not once per build of the screen.
        assertEquals(1, new CartDb(app()).getCart().size());
    }

    @Test
    public void aGoodsIsCollected() throws Exception {
        signIn("13800000002");
        openGoods(fromSplash(), "碎花雪纺连衣裙");
        tap("收藏");
        settle(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first entry of the stub server's collections array must name member 2's phone and
        // goods id 1, the dress.
        JsonObject collected = server.state().object("legacy").getAsJsonArray("collections").get(0).getAsJsonObject();
        assertEquals("13800000002", collected.get("mobile").getAsString());
        assertEquals("1", collected.get("goods_id").getAsString());
    }

    @Test
    public void buyNowOpensTheCartWithTheGoods() {
        MainActivity main = fromSplash();
        GoodsDetailActivity detail = openGoods(main, "每日坚果礼盒 30袋");
        tap("立即购买");
        ActActivity cart = next(detail, ActActivity.class);
        // The cart opens as ActActivity with which 6; buying at once stores a single local line as
        // well as showing it.
        assertEquals(6, cart.getIntent().getIntExtra("which", -1));
        settle(() -> texts(decor(cart)).contains("每日坚果礼盒 30袋"));
        assertEquals(1, new CartDb(app()).getCart().size());
    }

    @Test
    public void theReviewsTabListsTheGoodsReviews() {
        GoodsDetailActivity detail = openGoods(fromSplash(), "碎花雪纺连衣裙");
        // the goods page shows its first review once its answer came; the tab lists them all
        settle(() -> texts(decor(detail)).contains("面料很舒服，版型好看。"));
        tap("评价");
        // The reviews tab is a fragment found by its type among the detail's fragments; its own
        // view is searched so the first review already shown on the goods page does not satisfy
        // the check.
        View page = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AssessFragment).findFirst().get().getView();
        settle(() -> texts(page).contains("面料很舒服，版型好看。"));
        // The whole text list is compared, so the tab shows exactly one review: the masked phone,
        // its words and the date with the shop's name; any extra row or label fails the test.
        assertEquals(List.of("138*****002", "面料很舒服，版型好看。", "2024-04-20  万里商城"), texts(page));
    }

    @Test
    public void theFreshZonesPagerShowsFourGoodsOnAFullPage() {
        // 地区特色, the first module of 新品抢鲜's zone, holds nine goods: pages of four, four and one
        for (JsonElement m : server.state().object("legacy").getAsJsonArray("home_modules")) {
            if (m.getAsJsonObject().get("module_id").getAsString().equals("2")) {
                // Nine ids make three pages at four a page, 4 + 4 + 1; goods 1 is listed twice, so
                // repeats are counted as separate slots.
                m.getAsJsonObject().add("goods", new Gson().toJsonTree(List.of("1", "2", "3", "4", "5", "6", "7", "8", "1")));
            }
        }
        MainActivity main = fromSplash();
        android.widget.ListView home = homeReady(main);
        scrollToText(home, "新品抢鲜");
        // find returns the view holding the text; its parents are climbed up to the list's direct
        // child, the whole module row, so button2 is that module's and not another row's.
        View row = find(home, "新品抢鲜", true);
        while (row.getParent() != home) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.button2));
        AftActivity zone = next(main, AftActivity.class);
        // The pager is created and filled only after the zone's data arrives, so both its presence
        // and a first child are needed.
        settle(() -> zone.findViewById(R.id.id_pager) != null
                && ((ViewPager) zone.findViewById(R.id.id_pager)).getChildCount() > 0);
        ViewGroup pager = zone.findViewById(R.id.id_pager);
        assertEquals(3, ((ViewPager) pager).getAdapter().getCount());
        // The first page is a full one of four goods, and its lay_bf layout must be showing.
        assertTrue(pager.getChildAt(0).findViewById(R.id.lay_bf).isShown());
    }

    @Test
    public void theCartsLinesAreCheckedOutIntoAnOrderPaidFromTheBalance() throws Exception {
        signIn("13800000001");
        // member is the server's live object, so its money read at the end reflects the payment.
        JsonObject member = server.state().memberByPhone("13800000001");
        MainActivity main = fromSplash();
        GoodsDetailActivity detail = openGoods(main, "无线蓝牙耳机");
        tap("加入购物车");
        // The detail is closed through its own back button before the cart tab on the main screen
        // is used.
        tap("返回");
        left(detail);
        tap("购物车");
        settle(() -> texts(decor(main)).contains("无线蓝牙耳机"));
        assertShows(main, "购物车(1)");
        // select-all takes the line off the bill and puts it back
        tap("全选");
        // With the line unticked the bill is ￥0.00; the second tap ticks it again so 结算 counts one
        // line.
        assertShows(main, "￥0.00");
        tap("全选");
        tap("结算(1)");
        PayGoodsActivity pay = next(main, PayGoodsActivity.class);
        // A stored receiving address under "0" and the drawn payment choices are both needed
        // before 余额支付 can be picked.
        settle(() -> new ReceiveDb(app()).selectInfo("0") != null && texts(decor(pay)).contains("余额支付"));
        tap("余额支付");
        tap("提交订单");
        // The local cart is emptied once the order is submitted.
        waitFor(() -> new CartDb(app()).getCart().isEmpty());
        // Only orders made during the test carry a batch_sn, which keeps the seeded orders out of
        // the count.
        List<JsonObject> made = server.state().filter("orders", o -> o.has("batch_sn"));
        assertEquals(1, made.size());
        JsonObject order = made.get(0);
        // The new order starts at status 11; paying from the balance moves it to 20 below.
        assertEquals("11", order.get("status").getAsString());

        // the balance asks for the pay password the member set on these screens (letters and digits)
        tap("确认支付");
        // The pay password field appears only after 确认支付, once the app has asked for it.
        settle(() -> pay.findViewById(R.id.spi_edit).isShown());
        ((android.widget.EditText) pay.findViewById(R.id.spi_edit)).setText("pay123");
        tap("确定");
        // order is the server's live object, so each check reads its current status.
        waitFor(() -> "20".equals(order.get("status").getAsString()));
        // The balance falls by exactly the order's amount from the seeded 1280.50; an amount of
        // 100.00, say, would leave 1180.50.
        assertEquals(new java.math.BigDecimal("1280.50").subtract(order.get("order_amount").getAsBigDecimal()),
                member.get("money").getAsBigDecimal());
    }

    /** On a phone's screen: both shops' lines at once, + and − change the bill, 删除 takes a line out. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theCartsLinesAreCountedUpAndDownAndDeleted() throws Exception {
        signIn("13800000001");
        MainActivity main = fromSplash();
        // Each goods is opened, added and its detail closed before the next, so both shops' lines
        // sit in the cart together.
        for (String name : new String[] {"碎花雪纺连衣裙", "智能手机 X1"}) {
            GoodsDetailActivity detail = openGoods(main, name);
            tap("加入购物车");
            tap("返回");
            left(detail);
        }
        tap("购物车");
        settle(() -> texts(decor(main)).containsAll(List.of("碎花雪纺连衣裙", "智能手机 X1")));
        // The bill is the two prices added: 199.00 for the dress and 1899.00 for the phone make
        // 2098.00.
        assertShows(main, "￥2098.00");
        tap("编辑");
        // + raises the first line to two: 2098.00 + 199.00 = 2297.00, which also shows the dress
        // is CartDb's first line.
        tap("+");
        assertShows(main, "￥2297.00");
        assertEquals(2, new CartDb(app()).getCart().get(0).getCartNum());
        // − brings the dress back to one and the bill back to 2098.00.
        tap("-");
        assertShows(main, "￥2098.00");
        assertEquals(1, new CartDb(app()).getCart().get(0).getCartNum());

        // the confirmation lists each shop's subtotal under its own lines
        tap("完成");
        // Both lines are ticked, so 结算 counts two.
        tap("结算(2)");
        PayGoodsActivity pay = next(main, PayGoodsActivity.class);
        settle(() -> texts(decor(pay)).contains("数码优选专营店"));
        List<String> shown = texts(decor(pay));
        // Texts come in screen order, so the dress's ￥199.00 before the phone shop's name puts the
        // first shop's subtotal under its own lines.
        assertTrue(shown.indexOf("￥199.00") < shown.indexOf("数码优选专营店"));
        tap("返回");
        // Leaving the confirmation asks first; its positive button lets the screen close.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        left(pay);

        tap("编辑");
        android.view.View row = find(decor(main), "智能手机 X1", true);
        // Parents are climbed from the phone's name until a view holds a delete button, which is
        // the phone's own row.
        while (row.findViewById(R.id.delete) == null) {
            row = (android.view.View) row.getParent();
        }
        tap(row.findViewById(R.id.delete));
        // After the delete is confirmed one line of ￥199.00 is left, and it is the dress.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertShows(main, "购物车(1)");
        assertShows(main, "￥199.00");
        assertEquals("碎花雪纺连衣裙", new CartDb(app()).getCart().get(0).getGoodsName());
    }

    /** A shop's line that stays ticked is checked out when its other line is unticked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aShopsTickedLineIsCheckedOutWithoutItsUntickedOne() throws Exception {
        signIn("13800000001");
        MainActivity main = fromSplash();
        for (String name : new String[] {"智能手机 X1", "无线蓝牙耳机"}) {
            GoodsDetailActivity detail = openGoods(main, name);
            tap("加入购物车");
            tap("返回");
            left(detail);
        }
        tap("购物车");
        settle(() -> texts(decor(main)).containsAll(List.of("智能手机 X1", "无线蓝牙耳机")));
        android.view.View row = find(decor(main), "智能手机 X1", true);
        // The climb stops at the phone's row, the first ancestor holding a tick box.
        while (row.findViewById(R.id.box) == null) {
            row = (android.view.View) row.getParent();
        }
        tap(row.findViewById(R.id.box));
        // Unticking the phone leaves only the headphones ticked, so 结算 counts one line and the
        // confirmation must not list the phone.
        tap("结算(1)");
        PayGoodsActivity pay = next(main, PayGoodsActivity.class);
        settle(() -> texts(decor(pay)).contains("无线蓝牙耳机"));
        assertFalse(texts(decor(pay)).contains("智能手机 X1"));
    }
}
