package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.cash.CashActivity;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 我的余额 (MineTopaHolder opens BestActivity KEY_1 0): the balance and its records, the
 * withdrawal records by month, and withdrawing to the bound card with the pay password.
 */
public class BalanceTest extends WalletTest {

    @Test
    public void balancePageShowsTheBalanceAndItsRecords() {
        member(ZHANGSAN);
        BestActivity best = start(BestActivity.class, keys(0, "我的余额"));
        shows(best, "我的余额", "1280.50", "提现到中国工商银行(3445)", "-200.00");
        ((RecyclerView) view(best, R.id.recycler_la)).scrollToPosition(2);
        shows(best, "推荐收益", "+680.50");
    }

    @Test
    public void withdrawalRecordsAreListedByMonthAndKind() {
        member(ZHANGSAN);
        // 提现记录 of the withdrawal page: XestActivity 61, the records of kind 70
        XestActivity records = start(XestActivity.class, keys(61, "提现记录"));
        shows(records, "提现到中国工商银行(3445)");
        assertFalse(texts(decor(records)).contains("推荐收益"));

        click(records, R.id.lay_lh);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) picker.getContentView();
        ViewGroup pickers = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) pickers.getChildAt(0)).setValue(2024);
        ((NumberPicker) pickers.getChildAt(1)).setValue(3);
        root.getChildAt(0).performClick();
        // March 2024 had no withdrawal
        waitFor(() -> !texts(decor(records)).contains("提现到中国工商银行(3445)"));
        assertTrue(texts(decor(records)).contains("2024年3月"));
    }

    /** 提现 of the balance page, for the logged-in 张三 (1280.50). */
    private CashActivity withdrawal() {
        member(ZHANGSAN);
        BestActivity best = start(BestActivity.class, keys(0, "我的余额"));
        shows(best, "1280.50");
        clickRow(best, R.id.txt_tc);
        CashActivity cash = follow(best, CashActivity.class);
        return cash;
    }

    @Test
    public void withdrawalToTheCardLowersTheBalance() {
        CashActivity cash = withdrawal();
        shows(cash, "中国工商银行", "可提现金额　1280.50元");

        type(cash, R.id.edit_ea, "100");
        assertEquals("手续费：0.60", ((android.widget.TextView) view(cash, R.id.txt_tj)).getText().toString());
        click(cash, R.id.btn_bb);
        keypad(cash, "666666");
        toast("申请提现成功");
        assertEquals("1179.90", money(ZHANGSAN));
        assertTrue(cash.isFinishing());
    }

    @Test
    public void wrongPayPasswordLeavesTheBalance() {
        CashActivity cash = withdrawal();
        shows(cash, "中国工商银行");
        type(cash, R.id.edit_ea, "100");
        click(cash, R.id.btn_bb);
        keypad(cash, "123456");
        toast("支付密码错误");
        assertEquals("1280.50", money(ZHANGSAN));
    }

    @Test
    public void amountAboveTheBalanceGetsTheServersMessage() {
        CashActivity cash = withdrawal();
        shows(cash, "中国工商银行");
        // the balance falls elsewhere (a checkout) while the page shows the old one
        server.state().memberByPhone(ZHANGSAN).addProperty("money", "80.00");
        type(cash, R.id.edit_ea, "1000");
        click(cash, R.id.btn_bb);
        keypad(cash, "666666");
        toast("可提现余额不足");
        assertEquals("80.00", money(ZHANGSAN));
    }
}
