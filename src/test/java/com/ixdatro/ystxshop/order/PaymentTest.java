/*
 * Drives the cashier for order 1 under Robolectric and checks what it shows and what the server
 * state records for each way of paying. Each test reaches the cashier through the order list's 付款
 * button, either with cashier() or the same steps inline. Some tests then choose a payment, type
 * the pay password on the cashier's own keypad with typePassword, and check the member's money and
 * the order's status afterwards. The check field holds the cashier reached last, so stopCountdown
 * can halt its countdown view after every test.
 */
package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.widget.CountCheckView;

import org.junit.After;
import org.junit.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * The cashier (CheckActivity, opened by the checkout or an order's 付款 with the order in KEY_5):
 * paying from the balance with the pay password, or through WeChat or Alipay, which leave the
 * order unpaid here.
 */
public class PaymentTest extends OrderTest {

    /** The cashier's countdown ticks on a timer thread of its own: stopped after each test. */
    private CheckActivity check;

    @After
    public void stopCountdown() {
        // check is still null when a test fails before the cashier opens; otherwise the countdown
        // view is stopped so its timer thread does not go on running after the test.
        if (check != null) ((CountCheckView) check.findViewById(R.id.time_cc)).stop();
    }

    /** The cashier of order 1 (271.00, to pay), opened by 付款 in the order list. */
    private CheckActivity cashier() {
        // KEY_7 selects the order list's tab, here 1, on which order 1 shows its 付款 button.
        Bundle bundle = keys(14, "我的订单");
        bundle.putInt("KEY_7", 1);
        ZestActivity orders = start(ZestActivity.class, bundle);
        shows(orders, "付款");
        press(orders, "付款");
        // awaitStarted gives the intent the list started and follow opens that activity; keeping
        // it in the field lets the @After hook stop its countdown.
        check = follow(awaitStarted(orders));
        shows(check, "271", ".00", "微信支付", "支付宝支付", "余额支付");
        // the time left to pay (30 minutes from the order's first showing): one row, h:m:s
        frame(check);
        List<String> shown = screen(check);
        int at = shown.indexOf("支付剩余时间 ");
        String left = String.join("", shown.subList(at + 1, at + 6));
        // The five texts after the label, joined, must read as h:m:s. The pattern accepts 00:30:00
        // or any 00:29:xx, so a few seconds passing since the order was first shown still pass.
        assertTrue(left, left.matches("00:(29:[0-5]\\d|30:00)"));
        // Equal tops show the label and the time sit on one row rather than wrapping onto two.
        assertEquals(check.findViewById(R.id.time_ta).getTop(), check.findViewById(R.id.time_tc).getTop());
        return check;
    }

    private static void typePassword(CheckActivity check, String password) {
        // keys[d] is the keypad button for digit d: spi_ln is 0 and spi_le to spi_lm are 1 to 9. c
        // - '0' turns each character into that index, so the password must be digits only; any
        // other character indexes outside the array.
        int[] keys = {R.id.spi_ln, R.id.spi_le, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh, R.id.spi_li,
                R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm};
        for (char c : password.toCharArray()) {
            tap(check.findViewById(keys[c - '0']));
            // A 100 ms tick between digits lets the keypad handle each tap before the next one.
            tick(100);
        }
    }

    @Test
    public void payingFromTheBalanceLowersItAndMarksTheOrderPaid() {
        CheckActivity check = cashier();
        // The cashier prints the balance as 1280.5 though the member holds 1280.50.
        shows(check, "可用余额1280.5元");
        press(check, "余额支付");
        press(check, "确认支付");
        typePassword(check, "666666");
        YestActivity done = follow(awaitStarted(check));
        shows(done, "支付成功", "恭喜你，订单支付成功！", "20240501100000001", "余额支付");
        // 1280.50 less the order's 271.00 leaves 1009.50.
        assertEquals("1009.50", member().get("money").getAsString());
        // Status 20 marks the order paid, against 11 for the unpaid order in the other tests.
        assertEquals("20", order("1").get("status").getAsString());
    }

    @Test
    public void theTimeToPayRunsOutAtZero() {
        // Sets order 1's pay_deadline three seconds from now, so the countdown reaches zero while
        // the test waits.
        order("1").addProperty("pay_deadline",
                LocalDateTime.now().plusSeconds(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        Bundle bundle = keys(14, "我的订单");
        bundle.putInt("KEY_7", 1);
        ZestActivity orders = start(ZestActivity.class, bundle);
        shows(orders, "付款");
        press(orders, "付款");
        check = follow(awaitStarted(orders));
        shows(check, "271", ".00");
        awaitStarted(check); // out of time, the cashier goes back to the home screen
        List<String> shown = screen(check);
        int at = shown.indexOf("支付剩余时间 ");
        // After the time runs out, the countdown still reads all zeros rather than a negative
        // time.
        assertEquals("00:00:00", String.join("", shown.subList(at + 1, at + 6)));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndTheOrderStaysUnpaid() {
        CheckActivity check = cashier();
        press(check, "余额支付");
        press(check, "确认支付");
        typePassword(check, "123456");
        toasts("支付密码错误");
        // The refused password leaves both the balance at 1280.50 and the order at status 11.
        assertEquals("1280.50", member().get("money").getAsString());
        assertEquals("11", order("1").get("status").getAsString());
    }

    @Test
    public void aBalanceUnderTheAmountIsNotOffered() {
        // 35.00 is under the order's 271.00, so paying from the balance must be refused.
        member().addProperty("money", "35.00");
        CheckActivity check = cashier();
        press(check, "余额支付");
        press(check, "确认支付");
        toasts("余额不足");
        // spi_la stays GONE, so no password entry follows the refusal.
        assertEquals(View.GONE, check.findViewById(R.id.spi_la).getVisibility());
    }

    @Test
    public void weChatWithoutTheWeChatAppOffersToInstallItAndLeavesTheOrderUnpaid() {
        CheckActivity check = cashier();
        // Nothing is chosen before 确认支付, so the payment goes the WeChat way.
        press(check, "确认支付");
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否下载并安装微信完成支付?",
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals("11", order("1").get("status").getAsString());
        // The prepays list stays empty: no prepay request reached the server.
        assertEquals(0, server.state().array("prepays").size());
    }

    @Test
    public void alipayWithoutTheAlipayAppEndsUnpaid() {
        CheckActivity check = cashier();
        press(check, "支付宝支付");
        press(check, "确认支付");
        toasts("支付失败或已取消");
        // Unlike WeChat here, Alipay asks the server for one prepay before the payment fails
        // without the app.
        assertEquals(1, server.state().array("prepays").size());
        assertEquals("11", order("1").get("status").getAsString());
    }
}
