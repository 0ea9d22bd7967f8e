/*
 * Drives the member's order screens against the test server: OrderActivity opens on a tab given as
 * an int under KEY_1, and OrderDetailActivity opens on an order id given as a String under the
 * same key. Each step presses a button by its text and follows the intent it starts. Each check
 * then reads either the new screen or the order's status in the server state. The tests change
 * orders "1" and "3" in that state, so each assertion reads the status the server left after the
 * step.
 */
package com.ixdatro.wlcshop.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.order.OrderActivity;
import com.ixdatro.wlcshop.activity.order.OrderDetailActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;

import org.junit.Test;

/**
 * wlcshop's orders (OrderActivity, as the mine tab's order entries open it: KEY_1 the tab, 0 all,
 * 1 to pay, 2 to ship, 3 shipped, 4 finished): the list of each status, cancelling an unpaid order,
 * confirming a shipped one, and an order's detail (OrderDetailActivity).
 */
public class OrdersTest extends WlcOrderTest {

    /**
     * Tab 1 is the list of unpaid orders, which is where order "1" appears.
     */
    private OrderActivity orders(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", tab);
        return start(OrderActivity.class, bundle);
    }

    @Test
    public void anUnpaidOrderGoesToTheCashierWithItsWholeAmountFromTheListAndTheDetail() {
        OrderActivity list = orders(1);
        shows(list, "无线蓝牙耳机", "去付款");
        press(list, "去付款");
        PayActivity fromList = follow(awaitStarted(list));
        shows(fromList, "￥271.00元");
        // Pressing the goods name on the same list opens the detail, so the test checks that both
        // routes reach the cashier with the same ￥271.00.
        press(list, "无线蓝牙耳机");
        OrderDetailActivity detail = follow(awaitStarted(list));
        shows(detail, "取消订单", "去付款");
        press(detail, "去付款");
        PayActivity fromDetail = follow(awaitStarted(detail));
        shows(fromDetail, "￥271.00元");
    }

    @Test
    public void anOrderPaidMeanwhileIsNotCancelled() {
        OrderActivity list = orders(1);
        shows(list, "无线蓝牙耳机", "取消订单");
        // The status changes on the server after the list has loaded, so the list still offers
        // 取消订单, but the server must refuse. The status stays "20" and the row stays on the list.
        order("1").addProperty("status", "20");
        press(list, "取消订单");
        confirmAlert();
        toasts("该订单不能取消");
        assertEquals("20", order("1").get("status").getAsString());
        shows(list, "无线蓝牙耳机");
    }

    @Test
    public void theDetailCancelsAnUnpaidOrderAndConfirmsAShippedOne() {
        // The detail reads KEY_1 as a String order id, unlike the list's int tab.
        Bundle unpaid = new Bundle();
        unpaid.putString("KEY_1", "1");
        OrderDetailActivity detail = start(OrderDetailActivity.class, unpaid);
        shows(detail, "无线蓝牙耳机", "取消订单");
        press(detail, "取消订单");
        confirmAlert();
        toasts("取消订单成功");
        // A successful cancel leaves status "0".
        assertEquals("0", order("1").get("status").getAsString());

        Bundle shipped = new Bundle();
        shipped.putString("KEY_1", "3");
        OrderDetailActivity received = start(OrderDetailActivity.class, shipped);
        shows(received, "每日坚果礼盒 30袋", "确认收货");
        press(received, "确认收货");
        confirmAlert();
        toasts("收货成功");
        // A confirmed receipt leaves status "40".
        assertEquals("40", order("3").get("status").getAsString());
    }
}
