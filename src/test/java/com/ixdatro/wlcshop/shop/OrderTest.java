package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.order.OrderActivity;
import com.ixdatro.wlcshop.activity.order.OrderDetailActivity;

import org.junit.Test;

import shopserver.Json;

/** wlcshop's orders from the mine tab: the list, an order's detail, cancel and confirm receipt. */
public class OrderTest extends WlcTest {

    @Test
    public void cancelConfirmAndDetail() {
        loginWlc("13800000001");
        IndexActivity index = startIndex();
        tap("我的");
        settle(() -> texts(decor(index)).contains("待付款"));
        tap("待付款");
        OrderActivity orders = opened(index, OrderActivity.class);
        // the mine tab's 待付款 opens the list's 待付款 page: the unpaid order alone
        slideTo(orders, "无线蓝牙耳机");
        assertFalse(onScreen(decor(orders), "碎花雪纺连衣裙"));

        tap("取消订单");
        tap("确定");
        settle(() -> Json.str(server.state().find("orders", "order_id", "1"), "status").equals("0"));
        tap("已发货");
        slideTo(orders, "确认收货");
        tap("确认收货");
        tap("确定");
        settle(() -> Json.str(server.state().find("orders", "order_id", "3"), "status").equals("40"));

        tap("已完成");
        slideTo(orders, "每日坚果礼盒 30袋");
        tap("每日坚果礼盒 30袋");
        // what the confirmed receipt opened (its evaluation page) may come first
        settle(() -> {
            Intent next = shadowOf(orders).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(OrderDetailActivity.class.getName())) {
                nextStarted(orders);
                return false;
            }
            return next != null;
        });
        OrderDetailActivity detail = opened(orders, OrderDetailActivity.class);
        settle(() -> shown(detail).contains("美味零食铺"));
    }
}
