package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.fragment.OrderAllFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The member's orders, from the me tab's counts. */
public class OrderLegacyTest extends LegacyTest {

    /** Member 1's orders, opened from the me tab's count of tab, once row shows. */
    private YstxOrderActivity orders(String tab, String row) throws Exception {
        signIn("13800000001");
        MainActivity main = MeLegacyTest.meTab();
        tap(tab);
        YstxOrderActivity orders = next(main, YstxOrderActivity.class);
        settle(() -> texts(decor(orders)).contains(row));
        return orders;
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsRow() throws Exception {
        YstxOrderActivity orders = orders("待付款", "等待买家付款");
        assertShows(orders, "付款");
        // 合计: the goods' 259.00 and the freight
        assertShows(orders, "271");
        assertShows(orders, ".00 (含运费￥12.00)");
        tap("取消订单");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        JsonObject order = server.state().filter("orders", o -> o.get("order_id").getAsString().equals("1")).get(0);
        waitFor(() -> "0".equals(order.get("status").getAsString()));
    }

    @Test
    public void payAllOrdersTheListedOrders() throws Exception {
        orders("待付款", "等待买家付款");
        // the first tap fetches the member's addresses, the next orders the listed goods as one
        tap("合并支付");
        serverQuiet();
        tap("合并支付");
        waitFor(() -> server.state().filter("orders", o -> o.has("batch_sn")
                && o.getAsJsonArray("items").get(0).getAsJsonObject().get("goods_id").getAsString().equals("5")).size() == 1);
    }

    @Test
    public void aShippedOrderIsConfirmedReceived() throws Exception {
        JsonObject shipped = server.state().filter("orders", o -> o.get("buyer_id").getAsString().equals("1")
                && o.get("status").getAsString().equals("30")).get(0);
        orders("待收货", "确认收货");
        tap("确认收货");
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "40".equals(shipped.get("status").getAsString()));
    }

    @Test
    public void aTabChosenLaterListsItsOrders() throws Exception {
        YstxOrderActivity orders = orders("待发货", "等待店主发货");
        // a tab chosen for the first time loads once, with no second request from its list's
        // scroll listener when a frame lays the emptied list out while the reply is on its way
        choose("待付款");
        assertShows(orders, "等待买家付款");
        choose("待评价");
        assertShows(orders, "等待买家评价");
        choose("待收货");
        assertShows(orders, "确认收货");
        choose("全部");
        // the other tabs show the same rows: the list of 全部 itself
        View all = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderAllFragment).findFirst().get().getView();
        assertTrue(texts(all).contains("等待买家付款"));
    }

    /** Chooses tab and lets its load run out. */
    private void choose(String tab) {
        tap(tab);
        tick(100);
        serverQuiet();
        tick(500);
    }

    @Test
    public void theListStaysWhenTheScreenIsRecreated() throws Exception {
        signIn("13800000001");
        MainActivity main = MeLegacyTest.meTab();
        tap("待付款");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<YstxOrderActivity> page = Robolectric.buildActivity(YstxOrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        settle(() -> texts(decor(page.get())).contains("等待买家付款"));
        page.recreate();
        settle(() -> texts(decor(page.get())).contains("等待买家付款"));
        choose("待发货");
        assertShows(page.get(), "等待店主发货");
    }

    @Test
    public void aListLoadThatFailsAfterTheUserLeftIsDropped() throws Exception {
        signIn("13800000001");
        MainActivity main = MeLegacyTest.meTab();
        tap("待付款");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // a slow network: the user leaves the orders before 待付款's first load fails
        synchronized (server.state()) {
            ActivityController<YstxOrderActivity> page = Robolectric.buildActivity(YstxOrderActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            waitFor(() -> server.busy());
            page.pause().stop().destroy();
            server.stop();
        }
        serverQuiet();
        idleFor(100);
    }
}
