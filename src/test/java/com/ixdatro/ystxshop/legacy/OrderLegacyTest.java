package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The member's orders, from the me tab's counts. */
public class OrderLegacyTest extends LegacyTest {

    @Test
    public void anUnpaidOrderIsCancelledFromItsRow() throws Exception {
        signIn("13800000001");
        MainActivity main = MeLegacyTest.meTab();
        tap("待付款");
        YstxOrderActivity orders = next(main, YstxOrderActivity.class);
        settle(() -> texts(decor(orders)).contains("等待买家付款"));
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
    public void aShippedOrderIsConfirmedReceived() throws Exception {
        signIn("13800000001");
        JsonObject shipped = server.state().filter("orders", o -> o.get("buyer_id").getAsString().equals("1")
                && o.get("status").getAsString().equals("30")).get(0);
        MainActivity main = MeLegacyTest.meTab();
        tap("待收货");
        YstxOrderActivity orders = next(main, YstxOrderActivity.class);
        settle(() -> texts(decor(orders)).contains("确认收货"));
        tap("确认收货");
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "40".equals(shipped.get("status").getAsString()));
    }
}
