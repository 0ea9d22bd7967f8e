/*
 * Opens the buyer's order pages and acts on the seeded orders: it cancels order 1, confirms and
 * extends the receipt of order 3, deletes order 4, and searches by goods name. Results are checked
 * in the server's orders and specs and in toasts. The list is opened with a tab index in KEY_7;
 * the cases use 1 for the unpaid, 3 for the shipped and 4 for the finished orders. One case starts
 * at Launch.main and taps through from the mine tab as the user does, and the search cases follow
 * the search page into its results page.
 */
package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderDpjActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.index.Launch;
import com.ixdatro.ystxshop.model.order.OrderModel;

import org.junit.Test;

import java.util.List;

/**
 * The buyer's orders: the list by status (the mine tab opens ZestActivity KEY_1 14 with the tab in
 * KEY_7), the detail (YestActivity KEY_1 1), cancel, confirm receipt, extend receipt, delete and the
 * logistics (ZestActivity KEY_1 5).
 */
public class OrdersTest extends OrderTest {

    private ZestActivity orders(int tab) {
        Bundle bundle = keys(14, "我的订单");
        bundle.putInt("KEY_7", tab);
        return start(ZestActivity.class, bundle);
    }

    @Test
    public void orderListShowsTheOrdersOfEachStatus() {
        ZestActivity zest = orders(1);
        // Tab 1 shows the unpaid order with its pay and cancel actions; pressing 已发货 switches the
        // tab.
        shows(zest, "待付款", "无线蓝牙耳机", "付款", "取消订单");
        press(zest, "已发货");
        shows(zest, "每日坚果礼盒 30袋", "确认收货", "延迟收货", "查看物流");
    }

    @Test
    public void cancellingAnUnpaidOrderAsksForTheReasonAndGivesTheStockBack() {
        ZestActivity zest = orders(1);
        shows(zest, "取消订单");
        press(zest, "取消订单");
        // Cancelling opens a list of reasons, and pressing one sends the cancel with that reason.
        press(zest, "我不想买了");
        toasts("取消订单成功");
        assertEquals("0", order("1").get("status").getAsString());
        assertEquals("我不想买了", order("1").get("cancel_reason").getAsString());
        // The stock of spec 51, the earphones in order 1, goes back to 61.
        assertEquals("61", server.state().spec("51").get("stock").getAsString());
    }

    @Test
    public void confirmingReceiptFinishesTheShippedOrder() {
        ZestActivity zest = orders(3);
        shows(zest, "确认收货");
        press(zest, "确认收货");
        // The confirmation's foot_bb lies in the first fragment's view and is tapped there by id.
        tap(zest.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.foot_bb));
        toasts("收货成功");
        assertEquals("40", order("3").get("status").getAsString());
    }

    @Test
    public void confirmingReceiptFromTheOrdersDetailFinishesItAndOpensItsEvaluation() {
        IndexActivity index = Launch.main();
        tap("我的");
        shows(index, "待收货");
        tap("待收货");
        ZestActivity zest = Launch.next(index);
        shows(zest, "每日坚果礼盒 30袋");
        tap("每日坚果礼盒 30袋");
        YestActivity detail = Launch.next(zest);
        shows(detail, "确认收货", "延迟收货");
        tap("确认收货");
        tap(detail.findViewById(R.id.foot_bb));
        toasts("收货成功");
        assertEquals("40", order("3").get("status").getAsString());
        Intent next = awaitStarted(detail);
        assertEquals(OrderDpjActivity.class.getName(), next.getComponent().getClassName());
        // After receipt the detail opens the evaluation of this order, with its id in KEY_2.
        assertEquals("3", next.getStringExtra("KEY_2"));
    }

    @Test
    public void extendingReceiptMovesTheAutomaticReceiptOnceOnly() {
        ZestActivity zest = orders(3);
        shows(zest, "延迟收货");
        press(zest, "延迟收货");
        // The toast carries the new automatic receipt time; tick(1000) runs the clock on before
        // the second press, which is refused.
        toasts("已延长收货时间至2024-05-09 09:00:00");
        tick(1000);
        press(zest, "延迟收货");
        toasts("每笔订单只能延长一次收货时间");
    }

    @Test
    public void deletingAFinishedOrderRemovesIt() {
        ZestActivity zest = orders(4);
        shows(zest, "碎花雪纺连衣裙", "删除订单");
        press(zest, "删除订单");
        confirmAlert();
        toasts("删除订单成功");
        assertNull(order("4"));
    }

    @Test
    public void aShippedOrderShowsItsDetailAndItsLogistics() {
        ZestActivity zest = orders(3);
        shows(zest, "每日坚果礼盒 30袋");
        press(zest, "每日坚果礼盒 30袋");
        YestActivity detail = follow(awaitStarted(zest));
        shows(detail, "待收货", "张三", "美味零食铺", "每日坚果礼盒 30袋", "20240425140000003", "¥105.00");
        // The logistics button is pressed on the list, not on the detail, and its page is followed
        // from the list's started intent.
        press(zest, "查看物流");
        ZestActivity logistics = follow(awaitStarted(zest));
        shows(logistics, "物流详情", "物流公司：中通快递", "运单编号：75312345678901", "运输中",
                "快件已到达上海徐汇营业部", "商家已发货，快递员已揽收");
    }

    @Test
    public void searchingFindsTheOrdersOfAGoodsName() {
        ZestActivity search = start(ZestActivity.class, keys(18, "订单搜索"));
        ((android.widget.EditText) search.findViewById(R.id.edit_ea)).setText("耳机");
        press(search, "搜索");
        android.app.Activity found = follow(awaitStarted(search));
        shows(found, "搜索结果", "无线蓝牙耳机", "付款");
        // Only orders whose goods name holds the search word come back, so the dress order is
        // absent.
        assertFalse(screen(found).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void deletingAFoundOrderStillShowsTheOrderThatMovesUpFromTheNextPage() {
        // eleven finished orders of the dress: ten newer copies fill the first page, order 4 the next
        for (int i = 0; i < 10; i++) {
            // deepCopy leaves order 4 untouched; each copy gets its own id from 100 to 109 and its
            // own goods name, so every row's text is distinct.
            JsonObject copy = order("4").deepCopy();
            copy.addProperty("order_id", String.valueOf(100 + i));
            copy.getAsJsonArray("items").get(0).getAsJsonObject().addProperty("goods_name", "碎花雪纺连衣裙 " + i);
            server.state().array("orders").add(copy);
        }
        ZestActivity search = start(ZestActivity.class, keys(18, "订单搜索"));
        ((android.widget.EditText) search.findViewById(R.id.edit_ea)).setText("连衣裙");
        press(search, "搜索");
        android.app.Activity found = follow(awaitStarted(search));
        // The newest copy, order 109 with the name suffix 9, heads the first page.
        shows(found, "搜索结果", "碎花雪纺连衣裙 9", "删除订单");
        // press takes the first 删除订单 in layout order, which is the top row, order 109.
        press(found, "删除订单");
        confirmAlert();
        toasts("删除订单成功");
        assertNull(order("109"));
        serverQuiet();
        tick(100);
        // The adapter's items are read rather than the screen; they hold other rows besides
        // orders, so only OrderModel rows are counted.
        List<Object> rows = ((RecyclerAdapter) ((RecyclerView) found.findViewById(R.id.recycler_la)).getAdapter()).getItems();
        assertEquals(10, rows.stream().filter(row -> row instanceof OrderModel).count());
        // After losing 109 the list still holds ten orders, with order 4 exactly once: it moved up
        // from the second page without being lost or shown twice.
        assertEquals(1, rows.stream().filter(row -> row instanceof OrderModel && "4".equals(((OrderModel) row).order_id)).count());
    }

    @Test
    public void anOrderOfAnotherMemberIsNotShown() {
        // Order 3 is given to buyer 2, so member 1 opening it by id is told that it does not
        // exist.
        server.state().find("orders", "order_id", "3").addProperty("buyer_id", "2");
        YestActivity detail = start(YestActivity.class, keys(1, "订单详情", "3"));
        toasts("订单不存在");
    }
}
