package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.junit.Test;
import org.parceler.Parcels;

/**
 * The checkout (OrderPayActivity, opened by the cart tab with the cart rows in KEY_1): the address,
 * the stores' goods, shipping and points, the amount, and the orders it submits.
 */
public class CheckoutTest extends OrderTest {

    /** A dress twice (store 1, free shipping) and a phone (store 2, shipping 12.00) in the cart. */
    private OrderPayActivity checkout() {
        cartRow("1", "1", "11", "2");
        cartRow("2", "4", "41", "1");
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "1,2");
        return open(OrderPayActivity.class, bundle);
    }

    @Test
    public void checkoutShowsAddressGoodsAndAmountAndSubmitsOneOrderAStore() {
        OrderPayActivity pay = checkout();
        // 398 less the member's 520 points (5.20) at store 1; 1899 and 12.00 shipping at store 2
        shows(pay, "填写订单", "张三", "138****0001", "上海市上海市徐汇区漕溪北路88号2001室", "潮流服饰旗舰店", "碎花雪纺连衣裙", "数码优选专营店",
                "智能手机 X1", "顺丰速运（", "¥1911", "520枚", "共2件", "2303.8");
        press(pay, "提交订单");
        Intent next = awaitStarted(pay);
        assertEquals(CheckActivity.class.getName(), next.getComponent().getClassName());
        TransModel trans = Parcels.unwrap(next.getParcelableExtra("KEY_5"));
        assertEquals("6,7", trans.data_id);
        assertEquals("2303.8", trans.data_cash);
        JsonObject dress = order("6");
        assertEquals("11", dress.get("status").getAsString());
        assertEquals("392.80", dress.get("order_amount").getAsString());
        assertEquals("520", dress.get("integral").getAsString());
        assertEquals("1911.00", order("7").get("order_amount").getAsString());
        assertEquals("0", member().get("integral").getAsString());
        assertNull(server.state().find("carts", "rec_id", "1"));
    }
}
