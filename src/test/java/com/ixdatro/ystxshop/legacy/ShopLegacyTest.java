package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AllGoodsActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.PictureActivity;
import com.ixdatro.ystxshop.activity.SendGoodsActivity;
import com.ixdatro.ystxshop.activity.ShopActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import shopserver.ShopServer;

/** A member's shop (微店): its dashboard from the me tab, its goods, its orders, its page. */
public class ShopLegacyTest extends LegacyTest {

    /** Member 1 owns the seeded snack shop (store 103). */
    private void ownShop() throws Exception {
        JsonObject m = server.state().memberByPhone("13800000001");
        m.addProperty("has_store", "1");
        m.addProperty("store", "103");
        server.state().object("legacy").getAsJsonObject("store_owners").addProperty("103", "13800000001");
        signIn("13800000001");
    }

    /** The me tab's "我是商家" opens the shop's dashboard (ActActivity which 17, key 0). */
    private ActActivity dashboard() {
        MainActivity main = MeLegacyTest.meTab();
        tap("我是商家");
        ActActivity shop = next(main, ActActivity.class);
        assertEquals(17, shop.getIntent().getIntExtra("which", -1));
        return shop;
    }

    @Test
    public void theDashboardShowsTheShopAndItsOrders() throws Exception {
        ownShop();
        ActActivity shop = dashboard();
        // the paid orders of the shop: order 3 (shipped) and order 5 (to ship)
        assertTrue(texts(shop.getWindow().getDecorView()).contains("美味零食铺"));
        tap("订单管理");
        YstxOrderActivity orders = next(shop, YstxOrderActivity.class);
        assertEquals(1, orders.getIntent().getIntExtra("object", -1));
        // the counts of the shop's orders on the tabs; the one to ship under 待发货
        assertTrue(texts(orders.getWindow().getDecorView()).contains("待收货(1)"));
        tap("待发货(1)");
        waitFor(() -> texts(orders.getWindow().getDecorView()).toString().contains("挂耳咖啡"));
    }

    @Test
    public void aBuyerIsMessagedFromAShippedOrderWithoutAPhone() throws Exception {
        ownShop();
        // the shipped order 3 was placed without the consignee's phone: its mobile reads "张三,"
        server.state().filter("orders", o -> o.get("order_id").getAsString().equals("3")).get(0)
                .addProperty("phone_mob", "");
        ActActivity shop = dashboard();
        tap("订单管理");
        YstxOrderActivity orders = next(shop, YstxOrderActivity.class);
        tap("待收货(1)");
        slid(orders.findViewById(R.id.id_page), 2);
        settle(() -> texts(decor(orders)).contains("联系买家"));
        tap("联系买家");
        assertEquals(Intent.ACTION_SENDTO, shadowOf(orders).getNextStartedActivity().getAction());
    }

    @Test
    public void goodsManagementTakesTheShopsGoodsOffTheShelf() throws Exception {
        ownShop();
        ActActivity shop = dashboard();
        // the goods categories are fetched in the background before the goods open
        waitFor(() -> !com.ixdatro.ystxshop.utils.SpUtil.getInstance(app()).getSendFen().isEmpty());
        tap("宝贝管理");
        AllGoodsActivity goods = next(shop, AllGoodsActivity.class);
        ListView list = goods.findViewById(R.id.listView2);
        waitFor(() -> list.getAdapter().getCount() == 2);
        tap("批量操作");
        tap("全选");
        tap("下架");
        waitFor(() -> "0".equals(server.state().goods("7").get("if_show") == null ? "" : server.state().goods("7").get("if_show").getAsString()));
        assertEquals("0", server.state().goods("8").get("if_show").getAsString());
    }

    @Test
    public void aRegionRequestThatFailsAfterTheUserLeftIsDropped() throws Exception {
        ownShop();
        ActActivity shop = dashboard();
        tap("营销推广");
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        ActivityController<ActActivity> market = Robolectric.buildActivity(ActActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup();
        // a slow network: the user leaves 营销推广 before 地区特色's request fails
        synchronized (server.state()) {
            tap("地区特色");
            market.pause().stop().destroy();
            server.stop();
        }
        serverQuiet();
        idleFor(100);
    }

    /**
     * The own snack shop's 发布宝贝, its terms agreed: the categories screen. The snack shop sells
     * 食品: its categories 零食 and 饮品, under them 坚果 and 饼干, 茶叶 and 咖啡.
     */
    private ActActivity snackCategories() throws Exception {
        ownShop();
        server.state().store("103").addProperty("cate_id", "3");
        ActActivity shop = dashboard();
        waitFor(() -> !SpUtil.getInstance(app()).getSendFen().isEmpty());
        tap("发布宝贝");
        ActActivity terms = next(shop, ActActivity.class);
        tap("同意");
        return next(terms, ActActivity.class);
    }

    @Test
    public void categoriesThatComeAsNoListCloseTheLoadingBoxAndAreNotKept() throws Exception {
        ownShop();
        MainActivity main = MeLegacyTest.meTab();
        // from the dashboard on, the server answers a page, not a list
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write("<html>维护中</html>".getBytes("UTF-8"));
            ex.close();
        });
        page.start();
        tap("我是商家");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        System.setProperty("shop.url", "http://127.0.0.1:" + page.getAddress().getPort() + "/api/");
        ActActivity shop = next(main, ActActivity.class);
        waitFor(() -> shop.getString(R.string.bad_data).equals(ShadowToast.getTextOfLatestToast()));
        tap("发布宝贝");
        ActActivity terms = next(shop, ActActivity.class);
        tap("同意");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        page.stop(0);
        assertTrue(!((CheckBox) terms.findViewById(R.id.box)).isChecked());
        assertEquals("", SpUtil.getInstance(app()).getSendFen());
    }

    @Test
    public void newGoodsTakeTheLastCategoryPickedThoughATapFailsOnTheWay() throws Exception {
        ActActivity categories = snackCategories();
        // the server is down when 零食 is tapped: no category is saved, the goods form stays closed
        int port = server.port();
        server.stop();
        tap("零食");
        waitFor(() -> "数据加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(categories).getNextStartedActivity());
        assertEquals("", SpUtil.getInstance(app()).getSaveGoods());
        // back up, the same tap opens 零食's categories; 坚果 has none below it: the goods form
        server = ShopServer.start(port);
        tap("零食");
        ActActivity snacks = next(categories, ActActivity.class);
        tap("坚果");
        next(snacks, SendGoodsActivity.class);
        assertTrue(SpUtil.getInstance(app()).getSaveGoods().endsWith("CategoryId_.311_;000分类名称_.Categoryname_.坚果"));
    }

    @Test
    public void theAlbumOfTheGoodsFormStaysWhenTheScreenIsRecreated() throws Exception {
        ActActivity categories = snackCategories();
        tap("零食");
        ActActivity snacks = next(categories, ActActivity.class);
        tap("坚果");
        SendGoodsActivity form = next(snacks, SendGoodsActivity.class);
        tap("添加图片");
        tap("从相册中选择");
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        ActivityController<PictureActivity> album = Robolectric.buildActivity(PictureActivity.class,
                shadowOf(form).getNextStartedActivity()).setup();
        assertShows(album.get(), "全部图片");
        album.recreate();
        assertShows(album.get(), "全部图片");
    }

    @Test
    public void aDeliveryAreaOfSomeCitiesOfAProvinceIsHandedBack() {
        // the goods form's 地区配送 opens the area screen so (SetGoodsFragment.enterGoodsArea)
        Intent intent = new Intent(app(), ActActivity.class);
        intent.putExtra("which", 5);
        intent.putExtra("key", 5);
        intent.putExtra("name", "地区配送");
        ActActivity area = Robolectric.buildActivity(ActActivity.class, intent).setup().get();
        // 浙江 is ticked whole, its two cities are unticked, then 杭州市 alone is ticked again
        tap("浙江");
        tap("宁波市");
        tap("杭州市");
        tap("杭州市");
        tap("确定");
        tap("确认");
        assertEquals(1, shadowOf(area).getResultCode());
        assertTrue(shadowOf(area).getResultIntent().getStringExtra("data").startsWith("{'provinces':[{'p':'浙江','citys':[{'c':'杭州市'"));
    }

    /** Member 2 opens the snack shop's page (store 103) from the home's 每日坚果礼盒: the goods detail's 店铺. */
    private ShopActivity snackShopPage() throws Exception {
        signIn("13800000002");
        com.ixdatro.ystxshop.activity.MainActivity main = fromSplash();
        ListView home = ((com.ixdatro.ystxshop.view.MyListView) main.findViewById(R.id.trans_listview)).getRefreshableView();
        settle(() -> home.getAdapter().getCount() - home.getHeaderViewsCount() - home.getFooterViewsCount() > 3);
        scrollToText(home, "每日坚果礼盒 30袋");
        tap("每日坚果礼盒 30袋");
        com.ixdatro.ystxshop.activity.GoodsDetailActivity detail = next(main, com.ixdatro.ystxshop.activity.GoodsDetailActivity.class);
        settle(() -> texts(decor(detail)).contains("美味零食铺"));
        tap("店铺");
        ShopActivity page = next(detail, ShopActivity.class);
        assertShows(page, "美味零食铺");
        return page;
    }

    @Test
    public void aShopsPageListsItsRecommendedGoodsFirst() throws Exception {
        ShopActivity page = snackShopPage();
        // 商品首页 lists what the shop recommends (the seed: 挂耳咖啡), not all its goods, and no empty notice
        settle(() -> texts(decor(page)).toString().contains("挂耳咖啡"));
        assertTrue(texts(decor(page)).contains("商品首页"));
        assertTrue(!texts(decor(page)).toString().contains("每日坚果礼盒"));
        assertTrue(!texts(decor(page)).contains("该店铺宝贝空空如也"));
    }

    @Test
    public void aShopsPageShowsItsGoodsAndIsFollowed() throws Exception {
        ShopActivity page = snackShopPage();
        tap("全部宝贝");
        settle(() -> texts(decor(page)).toString().contains("每日坚果礼盒"));
        tap("关注");
        waitFor(() -> server.state().object("legacy").has("store_collections")
                && server.state().object("legacy").getAsJsonArray("store_collections").size() == 1);
    }
}
