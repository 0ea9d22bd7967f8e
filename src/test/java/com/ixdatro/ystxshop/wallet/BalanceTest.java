package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.ixdatro.ystxshop.activity.cash.CashActivity;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shopserver.Json;

/**
 * 我的余额, the screen the mine tab's balance row opens (BestActivity KEY_1 0): the balance and
 * its records by kind, the withdrawal records by month, withdrawing to the bound card with the
 * pay password, and exchanging it for DNI (兑换DNI, 兑换: an exchange order paid at the cashier,
 * CheckActivity with KEY_5 integer 8).
 */
public class BalanceTest extends WalletTest {

    /** The balance page as the mine tab opens it, for the logged-in 张三 (1280.50). */
    private BestActivity balance() {
        BestActivity best = balancePage(ZHANGSAN);
        shows(best, "我的余额", "余额（元）", "1280.50");
        return best;
    }

    @Test
    public void balanceShowsItsRecordsByKind() {
        BestActivity best = balance();
        shows(best, "提现到中国工商银行(3445)", "-200.00");
        tap("退款明细");
        shows(best, "订单退款", "+59.00");
        assertFalse(texts(decor(best)).contains("提现到中国工商银行(3445)"));
    }

    /** 提现 of the balance page. */
    private CashActivity withdrawal() {
        BestActivity best = balance();
        tap("提现");
        CashActivity cash = follow(best, CashActivity.class);
        shows(cash, "中国工商银行", "****  ****  ****  3445", "可提现金额　1280.50元");
        return cash;
    }

    @Test
    public void withdrawalRecordsAreListedByMonth() {
        CashActivity cash = withdrawal();
        tap("提现记录");
        // 提现记录: XestActivity 61, the records of kind 70
        XestActivity records = follow(cash, XestActivity.class);
        shows(records, "提现记录", "提现到中国工商银行(3445)", "-200");
        assertFalse(texts(decor(records)).contains("推荐收益"));

        tap("选择时间");
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup pickers = (ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(1);
        ((NumberPicker) pickers.getChildAt(0)).setValue(2024);
        ((NumberPicker) pickers.getChildAt(1)).setValue(3);
        tap("确定");
        // March 2024 had no withdrawal
        waitFor(() -> !texts(decor(records)).contains("提现到中国工商银行(3445)"));
        assertTrue(texts(decor(records)).contains("2024年3月"));
    }

    @Test
    public void withdrawalToTheCardLowersTheBalance() {
        CashActivity cash = withdrawal();
        type(cash, R.id.edit_ea, "100");
        shows(cash, "手续费：0.60");
        tap("立即提现");
        keypad(cash, "666666");
        toast("申请提现成功");
        assertEquals("1179.90", money(ZHANGSAN));
        assertTrue(cash.isFinishing());
    }

    @Test
    public void wrongPayPasswordLeavesTheBalance() {
        CashActivity cash = withdrawal();
        type(cash, R.id.edit_ea, "100");
        tap("立即提现");
        keypad(cash, "123456");
        toast("支付密码错误");
        assertEquals("1280.50", money(ZHANGSAN));
    }

    @Test
    public void amountAboveTheBalanceGetsTheServersMessage() {
        CashActivity cash = withdrawal();
        // the balance falls elsewhere (a checkout) while the page shows the old one
        server.state().memberByPhone(ZHANGSAN).addProperty("money", "80.00");
        type(cash, R.id.edit_ea, "1000");
        tap("立即提现");
        keypad(cash, "666666");
        toast("可提现余额不足");
        assertEquals("80.00", money(ZHANGSAN));
    }

    /** The exchange page (兑换DNI, 兑换) on its tab kind, asking for amount: the cashier it opens. */
    private CheckActivity exchangeOrder(String kind, String amount) {
        BestActivity best = balance();
        tap("兑换DNI");
        BestActivity exchange = follow(best, BestActivity.class);
        shows(exchange, "520");
        tap("兑换");
        CestActivity form = follow(exchange, CestActivity.class);
        shows(form, "兑换DNI生态币", "100");
        tap(kind);
        type(form, R.id.edit_ea, amount);
        tap("立即兑换");
        return follow(form, CheckActivity.class);
    }

    @Test
    public void exchangePaidFromTheBalanceBuysDni() {
        CheckActivity check = exchangeOrder("余额兑换", "100");
        // integral_seller 1: 100 DNI for 100 yuan
        shows(check, "备注：补贴100%，您将获得100枚DNI生态币", "余额支付", "可用余额1280.5元");
        tap("确认支付");
        keypad(check, "666666");
        YestActivity done = follow(check, YestActivity.class);
        shows(done, "恭喜你，订单兑换成功！", "余额支付");
        assertEquals("1180.50", money(ZHANGSAN));
        assertEquals("620", integral(ZHANGSAN));
    }

    @Test
    public void cashExchangeOffersWeChatAndAlipayAndStaysUnpaid() {
        CheckActivity check = exchangeOrder("现金兑换", "50");
        shows(check, "备注：补贴100%，您将获得50枚DNI生态币", "微信支付", "支付宝支付");
        assertFalse(texts(decor(check)).contains("余额支付"));
        tap("支付宝支付");
        tap("确认支付");
        toast("支付失败或已取消");
        assertEquals("11", Json.str(server.state().find("exchange_orders", "order_id", "DH1"), "status"));
        assertEquals("1280.50", money(ZHANGSAN));
        assertEquals("520", integral(ZHANGSAN));
    }
}
