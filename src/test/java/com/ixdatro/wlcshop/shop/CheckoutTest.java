package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.order.OrderPayActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Json;

/**
 * wlcshop's checkout from the cart: the default address, the order the server makes, payment from
 * the balance with the pay password (a wrong one first) and the mine tab's balance and order counts
 * after it, Alipay and WeChat through their stand-ins.
 */
public class CheckoutTest extends WlcTest {

    /** From the cart tab (its rows come checked) opens the checkout, which shows the address. */
    private OrderPayActivity checkout(IndexActivity index) {
        tap("购物车");
        settle(() -> texts(decor(index)).contains("纯棉圆领短袖T恤"));
        tap("去结算");
        OrderPayActivity pay = opened(index, OrderPayActivity.class);
        settle(() -> texts(decor(pay)).stream().anyMatch(t -> t.contains("漕溪北路88号2001室")));
        return pay;
    }

    /** Submits the order: the server makes it unpaid (11) and the payment screen opens. */
    private PayActivity submit(OrderPayActivity checkout) {
        tap("提交订单");
        settle(() -> server.state().filter("orders", o -> Json.str(o, "status").equals("11")
                && Json.str(o, "goods_amount").equals("118.00")).size() == 1);
        settle(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        PayActivity pay = opened(checkout, PayActivity.class);
        settle(() -> texts(decor(pay)).contains("余额支付"));
        // the cashier asks whether a pay password is set: its answer decides what 余额支付 opens
        serverQuiet();
        return pay;
    }

    @Test
    public void payFromBalanceWithThePayPassword() {
        loginWlc("13800000001");
        cartRow("1", "2", "21", 2);
        IndexActivity index = startIndex();
        PayActivity pay = submit(checkout(index));
        JsonObject order = server.state().filter("orders", o -> Json.str(o, "goods_amount").equals("118.00")
                && Json.str(o, "status").equals("11")).get(0);
        double before = Json.num(server.state().member("1"), "money");

        tap("余额支付");
        for (String digit : "123456".split("")) tap(digit);
        settle(() -> "支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("11", Json.str(order, "status"));

        tap("余额支付");
        for (String digit : "666666".split("")) tap(digit);
        settle(() -> Json.str(order, "status").equals("20"));
        assertEquals(before - Json.num(order, "order_amount"), Json.num(server.state().member("1"), "money"), 0.001);

        // the mine tab: the balance paid from, the paid order waits to be accepted (待接单)
        tap("我的");
        settle(() -> texts(decor(index)).contains("1162.50"));
        List<String> shown = texts(decor(index));
        assertEquals("1 3 1", shown.get(shown.indexOf("待付款") + 1) + " " + shown.get(shown.indexOf("待接单") + 1)
                + " " + shown.get(shown.indexOf("已发货") + 1));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        loginWlc("13800000001");
        cartRow("1", "2", "21", 2);
        IndexActivity index = startIndex();
        PayActivity pay = submit(checkout(index));
        tap("支付宝支付");
        settle(() -> server.state().array("prepays").size() == 1);
        tick(500);
        // the WeChat stand-in is not installed: the code offers to fetch it
        tap("微信支付");
        settle(() -> windowShows("是否下载并安装微信完成支付?"));
        List<JsonObject> unpaid = server.state().filter("orders", o -> Json.str(o, "goods_amount").equals("118.00")
                && Json.str(o, "status").equals("11"));
        assertEquals(1, unpaid.size());
    }
}
