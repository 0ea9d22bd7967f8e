/*
 * Checks the mine tab of the main screen for member 1 (zhangsan) and member 2: the figures and
 * labels it shows, the screen each entry opens, the browse-trace list with its delete, and the
 * shop code entry. View order is checked by position in the list that texts returns, so each label
 * is expected right after its figure. The trace tests either open a goods page from the home list
 * or add trace records to the server state directly. They then edit and delete from the 足迹 screen
 * and check the server's browse_traces array.
 */
package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.store.StoreZmActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import shopserver.Json;

/** The mine tab: each figure beside its label, each entry opening the screen its code opens; 足迹 lists the goods pages opened. */
public class MineTabTest extends AccountTest {

    @Test
    public void showsEachFigureBesideItsLabel() {
        IndexActivity index = mine("13800000001");
        List<String> texts = texts(decor(index));
        // The list itself is the failure message, so a mismatch prints every text found.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("zhangsan(合伙人)", "1280.50", "我的余额",
                "86.20", "团队佣金", "待付款", "待发货")));
        // A label must follow its figure directly; for example, the text at indexOf("1280.50") + 1
        // must be 我的余额.
        assertEquals("我的余额", texts.get(texts.indexOf("1280.50") + 1));
        assertEquals("团队佣金", texts.get(texts.indexOf("86.20") + 1));
        // the seed's orders: two paid and waiting to be shipped
        assertEquals("待发货", texts.get(texts.indexOf("2") + 1));
    }

    @Test
    public void settingsEntryOpensTheSettings() {
        ManageUserActivity settings = settings("13800000001");
        assertShows(settings, "zhangsan");
        assertShows(settings, "退出登录");
    }

    @Test
    public void balanceAndCommissionOpenTheirPages() {
        IndexActivity index = mine("13800000001");
        Activity balance = open(index, "我的余额");
        // The balance entry opens BestActivity; its figure loads after the screen opens, hence
        // settle.
        assertEquals(BestActivity.class, balance.getClass());
        settle(() -> texts(decor(balance)).contains("1280.50"));
        assertShows(balance, "我的余额");
        Activity team = open(index, "团队佣金");
        settle(() -> texts(decor(team)).contains("lisi"));
        assertShows(team, "团队佣金");
    }

    @Test
    public void orderEntriesOpenTheOrdersOnTheirTabAndTheRefunds() {
        IndexActivity index = mine("13800000001");
        List<String> states = Arrays.asList("全部订单", "待付款", "待发货", "待收货", "已完成");
        // Entry i must open ZestActivity on pager tab i, so 全部订单 gives 0 and 已完成 gives 4.
        for (int tab = 0; tab < states.size(); tab++) {
            Activity orders = open(index, states.get(tab));
            assertEquals(ZestActivity.class, orders.getClass());
            assertEquals(tab, ((ViewPager) orders.findViewById(R.id.pager_a)).getCurrentItem());
            assertShows(orders, "我的订单");
        }
        Activity refunds = open(index, "退款/售后");
        // The refunds screen must list the goods title held in the server's refund data.
        settle(() -> texts(decor(refunds)).contains("挂耳咖啡 精品阿拉比卡"));
        assertShows(refunds, "退款/售后");
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void goodsPagesOpenedAreTheTraceTillDeleted() {
        // Logging in before main() makes the home page open already logged in.
        login("13800000001");
        IndexActivity index = main();
        settle(() -> texts(decor(index)).contains("碎花雪纺连衣裙"));
        Activity goods = open(index, "碎花雪纺连衣裙");
        settle(() -> texts(decor(goods)).contains("潮流服饰旗舰店"));
        // the tab bar's 我的 (the home page has a lay_lh of its own)
        tap(((View) index.findViewById(R.id.lay_lg).getParent().getParent()).findViewById(R.id.lay_lh));
        settle(() -> texts(decor(index)).contains("足迹"));
        Activity trace = open(index, "足迹");
        settle(() -> texts(decor(trace)).contains("碎花雪纺连衣裙"));
        // 今天 groups the trace under today, and ¥199 is the price shown for the dress.
        assertTrue(texts(decor(trace)).toString(),
                texts(decor(trace)).containsAll(Arrays.asList("我的足迹", "今天", "¥199")));

        tap("编辑");
        tap("全选");
        tap("删除");
        tap("确定");
        waitFor(() -> "删除成功".equals(toast()));
        settle(() -> texts(decor(trace)).contains("暂无数据"));
        // Deleting everything must also empty browse_traces on the server, not only the list.
        assertEquals(0, server.state().array("browse_traces").size());
    }

    @Test
    public void aDeletedTraceIsNotSentWithTheNextDelete() {
        // two goods pages zhangsan opened today
        for (String goodsId : Arrays.asList("1", "5")) {
            // Each trace gets the server's current time, so both fall under 今天.
            server.state().array("browse_traces").add(Json.obj("user_id", "1", "goods_id", goodsId,
                    "visit_time", server.state().now()));
        }
        Activity trace = open(mine("13800000001"), "足迹");
        settle(() -> texts(decor(trace)).contains("无线蓝牙耳机"));
        tap("编辑");
        // find with false returns the title's view; the loop climbs its parents up to that item's
        // lay_lb, and the img_ic found there marks only this item.
        View dress = find(decor(trace), "碎花雪纺连衣裙", false);
        while (dress.getId() != R.id.lay_lb) dress = (View) dress.getParent();
        tap(dress.findViewById(R.id.img_ic));
        tap("删除");
        tap("确定");
        waitFor(() -> "删除成功".equals(toast()));
        settle(() -> !texts(decor(trace)).contains("碎花雪纺连衣裙"));

        // with nothing checked, the next delete sends nothing
        tap("编辑");
        tap("删除");
        // With nothing checked, the toast shows at once and no request is made.
        assertEquals("请选择商品", toast());
        // Exactly one record is left, so the second delete sent nothing, not even the id already
        // removed.
        assertEquals(1, server.state().array("browse_traces").size());
    }

    @Test
    public void shopCodeEntryShowsOnlyForAMemberWithAStore() {
        // Member 2 has no store, so 店铺码 is absent; member 1 gets has_store and a store name on the
        // server before its tab is opened again.
        assertNull(find(decor(mine("13800000002")), "店铺码", false));
        server.state().member("1").addProperty("has_store", "1");
        server.state().member("1").addProperty("store", "张三小店");
        Activity code = open(mine("13800000001"), "店铺码");
        assertEquals(StoreZmActivity.class, code.getClass());
        assertShows(code, "张三小店");
    }
}
