/*
 * Opens the checkout with cart rec_ids joined by commas in KEY_1, checks the drawn address, goods
 * and amounts, then submits and reads what the server stored. Orders created here are expected as
 * 6 and 7, after the seeded 1 to 5, one per store. Choosing an address or a coupon is followed
 * into the picker activity, and its result intent is handed back with receiveResult, as the
 * checkout would get it in onActivityResult. In both point cases the member's points are spent in
 * full and shared across the stores' orders.
 */
package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.junit.Test;
import org.parceler.Parcels;

/**
 * The checkout (OrderPayActivity, opened by the cart tab with the cart rows in KEY_1): the address,
 * the stores' goods, shipping and points, the amount, and the orders it submits.
 */
public class CheckoutTest extends OrderTest {

    /** A dress twice (store 101, free shipping) and a phone (store 102, shipping 12.00) in the cart. */
    private OrderPayActivity checkout() {
        // Row 1 is goods 1 with spec 11 twice, and row 2 is goods 4 with spec 41 once.
        cartRow("1", "1", "11", "2");
        cartRow("2", "4", "41", "1");
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "1,2");
        return start(OrderPayActivity.class, bundle);
    }

    @Test
    public void checkoutShowsAddressGoodsAndAmountAndSubmitsOneOrderAStore() {
        OrderPayActivity pay = checkout();
        // 398 less the member's 520 points (5.20) at store 101; 1899 and 12.00 shipping at store 102
        shows(pay, "填写订单", "张三", "138****0001", "上海市上海市徐汇区漕溪北路88号2001室", "潮流服饰旗舰店", "碎花雪纺连衣裙", "数码优选专营店",
                "智能手机 X1", "顺丰速运（", "¥1911", "520枚", "共2件", "2303.8");
        // The total traced: 398 − 5.20 = 392.80 for store 101, plus 1899 + 12.00 = 1911.00 for
        // store 102, gives 2303.8.
        press(pay, "提交订单");
        Intent next = awaitStarted(pay);
        assertEquals(CheckActivity.class.getName(), next.getComponent().getClassName());
        // The pay step gets a TransModel, parcelled with Parceler in KEY_5, that holds both order
        // ids and the sum to pay.
        TransModel trans = Parcels.unwrap(next.getParcelableExtra("KEY_5"));
        assertEquals("6,7", trans.data_id);
        assertEquals("2303.8", trans.data_cash);
        JsonObject dress = order("6");
        assertEquals("11", dress.get("status").getAsString());
        assertEquals("392.80", dress.get("order_amount").getAsString());
        assertEquals("520", dress.get("integral").getAsString());
        assertEquals("1911.00", order("7").get("order_amount").getAsString());
        // Submitting spends the member's points and removes the cart row that was checked out.
        assertEquals("0", member().get("integral").getAsString());
        assertNull(server.state().find("carts", "rec_id", "1"));
    }

    @Test
    public void anotherAddressIsChosenFromTheAddressList() {
        OrderPayActivity pay = checkout();
        shows(pay, "上海市上海市徐汇区漕溪北路88号2001室");
        press(pay, "张三");
        Intent pick = awaitStarted(pay);
        assertEquals("+", pick.getStringExtra("KEY_4"));
        XestActivity list = follow(pick);
        shows(list, "北京市北京市海淀区  中关村大街27号");
        press(list, "北京市北京市海淀区  中关村大街27号");
        // Pressing a row finishes the list, and its result intent carries the chosen address.
        assertTrue(list.isFinishing());
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The checkout writes region and street without the list's two spaces.
        shows(pay, "北京市北京市海淀区中关村大街27号");
        press(pay, "提交订单");
        awaitStarted(pay);
        // The order is submitted with the chosen address, not the default one.
        assertEquals("中关村大街27号", order("6").get("address").getAsString());
    }

    @Test
    public void pointsAreSharedOutAmongTheStoresAgainAfterAnotherAddressIsChosen() {
        // 5000 points: store 101 takes at most 3980 (10% of 398), the rest goes to store 102
        member().addProperty("integral", "5000");
        OrderPayActivity pay = checkout();
        shows(pay, "5000枚");
        press(pay, "张三");
        Intent pick = awaitStarted(pay);
        XestActivity list = follow(pick);
        press(list, "北京市北京市海淀区  中关村大街27号");
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        shows(pay, "北京市北京市海淀区中关村大街27号");
        press(pay, "提交订单");
        awaitStarted(pay);
        // After the address change the split still holds: 3980 + 1020 = 5000, all of the member's
        // points.
        assertEquals("3980", order("6").get("integral").getAsString());
        assertEquals("1020", order("7").get("integral").getAsString());
        assertEquals("0", member().get("integral").getAsString());
    }

    @Test
    public void aMemberWithoutAnAddressIsAskedForOne() {
        login("13800000002");
        cartRow("1", "1", "11", "1");
        // The cart row is moved to user 2, the member logged in for this case, whose checkout
        // shows no address.
        server.state().find("carts", "rec_id", "1").addProperty("user_id", "2");
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "1");
        OrderPayActivity pay = start(OrderPayActivity.class, bundle);
        shows(pay, "+ 添加收货地址", "碎花雪纺连衣裙");
        press(pay, "提交订单");
        toasts("您还没有设置收货地址");
        // No order is created for buyer 2.
        assertEquals(0, server.state().filter("orders", o -> o.get("buyer_id").getAsString().equals("2")).size());
    }

    @Test
    public void aCartRowOfAnotherMemberCannotBeCheckedOut() {
        cartRow("1", "1", "11", "1");
        // The row belongs to user 2 while member 1 is logged in, so the checkout treats it as not
        // in the cart.
        server.state().find("carts", "rec_id", "1").addProperty("user_id", "2");
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "1");
        OrderPayActivity pay = start(OrderPayActivity.class, bundle);
        shows(pay, "购物车中没有该商品");
    }

    @Test
    public void aClaimedCouponOfTheStoreLowersItsAmount() {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("log_id", "901");
        coupon.addProperty("coupon_sn", "CP900001");
        coupon.addProperty("coupon_id", "1");
        coupon.addProperty("user_id", "1");
        coupon.addProperty("coupon_name", "满100减20");
        coupon.addProperty("coupon_value", "20");
        coupon.addProperty("min_amount", "100");
        coupon.addProperty("store_id", "101");
        coupon.addProperty("store_name", "潮流服饰旗舰店");
        coupon.addProperty("end_time", "2099-12-31");
        coupon.addProperty("used", "0");
        coupon.addProperty("order_id", "");
        // JsonArray.add keeps this object itself, so the test can read used and order_id from it
        // after submitting.
        server.state().array("member_coupons").add(coupon);
        OrderPayActivity pay = checkout();
        // The coupon needs 100, and store 101's amount is 392.8, so it can apply.
        shows(pay, "¥392.8");
        press(pay, "选择优惠券");
        Intent pick = awaitStarted(pay);
        ZestActivity coupons = follow(pick);
        shows(coupons, "立即使用");
        pressNear(coupons, "立即使用", R.id.lay_ld);
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // 392.8 − 20 = 372.8 for the store, and 2303.8 − 20 = 2283.8 in all.
        shows(pay, "优惠 20 元", "¥372.8", "2283.8");
        press(pay, "提交订单");
        awaitStarted(pay);
        assertEquals("372.80", order("6").get("order_amount").getAsString());
        assertEquals("1", coupon.get("used").getAsString());
        // The coupon is marked used and tied to order 6, the store's new order.
        assertEquals("6", coupon.get("order_id").getAsString());
    }
}
