/*
 * Starts the checkout screen directly with a cart row set up on the test server, then follows each
 * screen it starts by hand. awaitStarted takes the started intent, follow builds that screen, and
 * returnResult hands its result back, so a picked shipping way, coupon or address reaches the
 * checkout before the total is read. Totals are checked on screen and then in the server's order,
 * found through the order id that the pay intent carries as KEY_1.
 */
package com.ixdatro.wlcshop.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.mine.SelectAddressActivity;
import com.ixdatro.wlcshop.activity.order.OrderActivity;
import com.ixdatro.wlcshop.activity.order.OrderPayActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;
import com.ixdatro.wlcshop.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * wlcshop's checkout (OrderPayActivity, as the cart tab opens it: KEY_1 the ticked rec_ids): the
 * default address or one picked (SelectAddressActivity), a store's shipping (ShippingFragment) and coupon (CouponFragment), then the
 * order, which PayActivity is opened to pay and the list of orders to pay shows.
 */
public class CheckoutTest extends WlcOrderTest {

    private OrderPayActivity checkout(String recIds) {
        Bundle bundle = new Bundle();
        // KEY_1 holds the rec_ids as one string, here a single id, as the cart tab passes the
        // ticked rows.
        bundle.putString("KEY_1", recIds);
        return start(OrderPayActivity.class, bundle);
    }

    /** The member holds the snack store's coupon 3 (5.00 off from 39.00). */
    private void holdCoupon() {
        JsonObject c = new JsonObject();
        for (String[] kv : new String[][]{{"log_id", "9"}, {"coupon_sn", "CP300009"}, {"coupon_id", "3"},
                {"user_id", "1"}, {"coupon_name", "零食立减券"}, {"coupon_value", "5.00"}, {"min_amount", "39.00"},
                {"store_id", "103"}, {"store_name", "美味零食铺"}, {"start_time", "2024-05-01"},
                {"end_time", "2030-12-31"}, {"used", "0"}, {"order_id", ""}}) {
            // Each pair becomes one string property, so every field, the coupon value included, is
            // stored as text.
            c.addProperty(kv[0], kv[1]);
        }
        // Only after this row is added to member_coupons does the checkout have the coupon to
        // offer.
        server.state().array("member_coupons").add(c);
    }

    @Test
    public void cartLinesAreOrderedWithShippingAndCoupon() {
        cartRow("901", "7", "71", "3");
        holdCoupon();
        OrderPayActivity pay = checkout("901");
        // Rec 901 holds three pieces, which come to ¥297.0 before shipping, or 99.0 each.
        shows(pay, "每日坚果礼盒 30袋", "普通快递", "¥297.0");

        press(pay, "普通快递");
        Intent toWays = awaitStarted(pay);
        ZestActivity ways = follow(toWays);
        // the way's fare for the 3 pieces, as the order charges it: 6.00 and 2.00 each further piece
        shows(ways, "运送方式", "普通快递", "¥10.0");
        press(ways, "普通快递");
        returnResult(pay, toWays, ways);
        // The returned way adds its fare of 10.0: 297.0 + 10.0 = 307.0.
        shows(pay, "¥307.0");

        press(pay, "选择优惠券");
        Intent toCoupons = awaitStarted(pay);
        ZestActivity coupons = follow(toCoupons);
        shows(coupons, "店铺优惠券", "零食立减券");
        press(coupons, "零食立减券");
        returnResult(pay, toCoupons, coupons);
        // The coupon applies because 307.0 is above its 39.00 minimum: 307.0 − 5.00 = 302.0.
        shows(pay, "零食立减券", "¥302.0");

        press(pay, "提交订单");
        Intent toPay = awaitStarted(pay);
        // 提交订单 starts PayActivity with the order id as KEY_1 and the shown total as KEY_2. The
        // server's order carries 302.00 and the coupon's sn, and the ordered row is gone from
        // carts, leaving it empty.
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        JsonObject order = order(toPay.getStringExtra("KEY_1"));
        assertEquals("11", order.get("status").getAsString());
        assertEquals("302.00", order.get("order_amount").getAsString());
        assertEquals("CP300009", order.get("coupon_sn").getAsString());
        assertEquals("¥302.0", toPay.getStringExtra("KEY_2"));
        assertEquals(0, server.state().array("carts").size());
        // the order waits in wlcshop's list of orders to pay
        Bundle unpaid = new Bundle();
        unpaid.putInt("KEY_1", 1);
        shows(start(OrderActivity.class, unpaid), "每日坚果礼盒 30袋", "共1件商品  合计: ￥302.00");
    }

    @Test
    public void noOrderIsMadeBeyondTheStockOrWithoutAnAddress() {
        // 201 pieces are asked for spec 71, whose stock is 200, so submitting only shows a
        // shortage toast.
        cartRow("901", "7", "71", "201");
        OrderPayActivity pay = checkout("901");
        shows(pay, "每日坚果礼盒 30袋", "x201");
        press(pay, "提交订单");
        toasts("每日坚果礼盒 30袋库存不足");

        // Both addresses 1 and 2 are removed, so the next checkout has no address to show and asks
        // for one.
        server.state().array("addresses").remove(server.state().find("addresses", "addr_id", "1"));
        server.state().array("addresses").remove(server.state().find("addresses", "addr_id", "2"));
        cartRow("902", "7", "71", "1");
        OrderPayActivity noAddress = checkout("902");
        shows(noAddress, "请选择收货地址", "每日坚果礼盒 30袋");
        press(noAddress, "提交订单");
        toasts("您还没有设置收货地址");
        // Neither attempt made an order: the order count stays 5 and spec 71's stock is still 200.
        assertEquals(5, server.state().array("orders").size());
        assertEquals("200", server.state().spec("71").get("stock").getAsString());
    }

    @Test
    public void anotherAddressIsPickedForTheOrder() {
        cartRow("901", "2", "21", "1");
        OrderPayActivity pay = checkout("901");
        shows(pay, "纯棉圆领短袖T恤", "上海市上海市徐汇区  漕溪北路88号2001室");
        // The default address is shown first, and tapping the receiver's name opens the address
        // list.
        press(pay, "张三");
        Intent toAddresses = awaitStarted(pay);
        SelectAddressActivity addresses = follow(toAddresses);
        shows(addresses, "北京市北京市海淀区  中关村大街27号");
        press(addresses, "北京市北京市海淀区  中关村大街27号");
        returnResult(pay, toAddresses, addresses);
        shows(pay, "北京市北京市海淀区  中关村大街27号");
        press(pay, "提交订单");
        JsonObject order = order(awaitStarted(pay).getStringExtra("KEY_1"));
        // The order is stored with the street line of the picked address, not the default's.
        assertEquals("中关村大街27号", order.get("address").getAsString());
    }

    /** Buy now (GoodsInfoActivity): its one line, to the address picked on the goods page (SPUtils "Address"). */
    @Test
    public void buyNowOrdersItsLineToTheAddressPickedOnTheGoodsPage() {
        // The goods page's pick, address 2, is stored under the SPUtils key Address before
        // checkout starts, so the checkout shows that address.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "Address", "2");
        cartRow("903", "8", "81", "2");
        OrderPayActivity pay = checkout("903");
        shows(pay, "挂耳咖啡 精品阿拉比卡", "x2", "北京市北京市海淀区  中关村大街27号");
        press(pay, "提交订单");
        JsonObject order = order(awaitStarted(pay).getStringExtra("KEY_1"));
        assertEquals("中关村大街27号", order.get("address").getAsString());
        // The server's order amount for the two pieces of spec 81 is 146.00.
        assertEquals("146.00", order.get("order_amount").getAsString());
    }
}
