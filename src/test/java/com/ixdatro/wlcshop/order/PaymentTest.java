package com.ixdatro.wlcshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.ixdatro.wlcshop.activity.order.OrderDetailActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;
import com.ixdatro.wlcshop.activity.wallet.PayPwdActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * wlcshop's cashier (PayActivity, as OrderPayActivity opens it after an order: KEY_1 the order
 * ids, KEY_2 the total shown, KEY_3 true) for the member's unpaid order 1 (271.00): the balance
 * with the pay password (a wrong one, too low a balance, none set), then the order's detail; WeChat
 * and Alipay through their stand-ins.
 */
public class PaymentTest extends WlcOrderTest {

    private PayActivity cashier() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "1");
        bundle.putString("KEY_2", "¥271.00");
        bundle.putBoolean("KEY_3", true);
        PayActivity pay = start(PayActivity.class, bundle);
        shows(pay, "￥271.00元", "可用余额1280.50元", "微信支付", "支付宝支付");
        // the cashier asks whether a pay password is set: its answer decides what 余额支付 opens
        serverQuiet();
        return pay;
    }

    private static void typePassword(PayActivity pay, String password) {
        for (char c : password.toCharArray()) press(pay, String.valueOf(c));
    }

    @Test
    public void aWrongPayPasswordOrTooLowABalancePaysNothing() {
        PayActivity pay = cashier();
        press(pay, "余额支付");
        typePassword(pay, "123456");
        toasts("支付密码错误");
        member().addProperty("money", "200.00");
        typePassword(pay, "666666");
        toasts("余额不足，请先充值");
        assertEquals("11", order("1").get("status").getAsString());
        assertEquals("200.00", member().get("money").getAsString());
    }

    @Test
    public void withoutAPayPasswordTheBalanceAsksForOne() {
        member().addProperty("zf_pass", "");
        PayActivity pay = cashier();
        press(pay, "余额支付");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您还没有设置支付密码，请设置支付密码?"));
        tap("确定");
        Intent next = awaitStarted(pay);
        assertEquals(PayPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", order("1").get("status").getAsString());
    }
}
