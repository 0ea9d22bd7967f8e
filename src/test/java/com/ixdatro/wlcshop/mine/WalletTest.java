/*
 * Drives the wallet screens from a logged-in mine tab, and money is checked in the test server's
 * member records as well as on screen. Most tests pass through wallet(), which taps 充值 and waits
 * for 在线转账 so that later taps find drawn entries. figure() and tab() do the same for the pages the
 * mine tab's amounts open. Pay-password steps call serverQuiet() first and then tap one digit six
 * times on the password pad. Popups such as the month picker and the type filter are reached
 * through topWindow(), and pickers(), kind() and cells() walk its view tree.
 */
package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.friend.FriendActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.wallet.CashActivity;
import com.ixdatro.wlcshop.activity.wallet.OnlineActivity;
import com.ixdatro.wlcshop.activity.wallet.PayPwdActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.wallet.TransferActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletNextActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.Json;

/**
 * wlcshop's wallet from the mine tab's 充值: the balance (Myaccount/index); a transfer to a
 * friend picked from the friend list (Myfriend/friend_list, Myaccount/is_zf_set,
 * Myaccount/transfer) moves the money at the server and shows in the month's records
 * (Myaccount/log); a new pay password by SMS code (Myaccount/send_message_change, zf_pass_eidt);
 * a withdrawal to the bank card (Myaccount/bank_list, withdrawals) takes the amount and its fee;
 * the mine tab's balance opens its records (Myaccount/money_list), its 生态币 the integral gained
 * and spent (Myintegral/integral_log_list_new); a recharge tier
 * (Index/pre_charge_new) paid by Alipay leaves an unpaid recharge (Myaccount/recharge).
 */
public class WalletTest extends WlcMineTest {

    private WalletActivity wallet(IndexActivity index) {
        tap("充值");
        WalletActivity wallet = opened(index, WalletActivity.class);
        // Once 在线转账 shows, the wallet has drawn its entries, so callers can tap them at once.
        settle(() -> texts(decor(wallet)).contains("在线转账"));
        return wallet;
    }

    @Test
    public void transferToFriendMovesMoneyAndShowsInRecords() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        WalletActivity wallet = wallet(index);
        tap("在线转账");
        WalletNextActivity recent = opened(wallet, WalletNextActivity.class);
        settle(() -> texts(decor(recent)).contains("转给我的好友"));
        tap("转给我的好友");
        FriendActivity friends = opened(recent, FriendActivity.class);
        settle(() -> texts(decor(friends)).contains("lisi"));
        tap("lisi");
        TransferActivity transfer = opened(friends, TransferActivity.class);
        serverQuiet(); // is_zf_set answers: a pay password is set
        ((EditText) transfer.findViewById(R.id.edit_ea)).setText("10");
        // btn_ba sends the amount 10 and asks for the pay password. Six taps of 6 enter the
        // password the server accepts here, while six taps of 1 are refused in
        // wrongPayPasswordWithdrawsNothing.
        tap(transfer.findViewById(R.id.btn_ba));
        for (int i = 0; i < 6; i++) tap("6");
        settle(transfer::isFinishing);
        // Both sides of the transfer move: 1280.50 − 10 = 1270.50 for zhangsan, and lisi's balance
        // ends at 45.00.
        assertEquals("1270.50", server.state().member("1").get("money").getAsString());
        assertEquals("45.00", server.state().member("2").get("money").getAsString());

        // 流水记录 is tapped on the wallet, which is still open under the closed transfer screens, and
        // the records must list the transfer to lisi.
        tap("流水记录");
        WalletNextActivity records = opened(wallet, WalletNextActivity.class);
        settle(() -> texts(decor(records)).contains("转账给lisi"));
    }

    @Test
    public void newPayPasswordBySmsCode() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        WalletActivity wallet = wallet(index);
        // 支付密码 sits at the list's end, so the list is scrolled before it is tapped.
        scrollToEnd(wallet);
        tap("支付密码");
        PayPwdActivity pay = opened(wallet, PayPwdActivity.class);
        ((EditText) pay.findViewById(R.id.edit_eb)).setText(smsCode("13800000001"));
        ((EditText) pay.findViewById(R.id.edit_ec)).setText("135790");
        ((EditText) pay.findViewById(R.id.edit_ed)).setText("135790");
        // The code from smsCode is already in edit_eb and the new password is in both edit_ec and
        // edit_ed; 提交 sends them together.
        tap("提交");
        settle(pay::isFinishing);
        // The server keeps the new pay password as zf_pass.
        assertEquals("135790", server.state().member("1").get("zf_pass").getAsString());
    }

    @Test
    public void withdrawalToBankCardLowersBalance() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        WalletActivity wallet = wallet(index);
        scrollToEnd(wallet);
        tap("申请提现");
        CashActivity cash = opened(wallet, CashActivity.class);
        // Waiting for the card's tail 3445 makes sure the bank list has loaded before the amount
        // is typed.
        settle(() -> showsPart(cash, "3445"));
        serverQuiet(); // is_zf_set answers: a pay password is set
        // an empty amount cannot be withdrawn: 提现 is off until one is typed
        assertFalse(cash.findViewById(R.id.btn_bb).isEnabled());
        ((EditText) cash.findViewById(R.id.edit_ea)).setText("100");
        // 100 is withdrawn and confirmed with the pay password. The balance falls by the amount
        // plus a fee of 0.60: 1280.50 − 100 − 0.60 = 1179.90.
        tap(cash.findViewById(R.id.btn_bb));
        for (int i = 0; i < 6; i++) tap("6");
        settle(cash::isFinishing);
        assertEquals("1179.90", server.state().member("1").get("money").getAsString());
    }

    @Test
    public void withdrawalWithoutBankCardOffersToAddOne() {
        // Logged in as lisi, the cash screen offers 添加银行卡 in place of a card.
        IndexActivity index = mineTab("13800000002", "lisi (普通会员)");
        WalletActivity wallet = wallet(index);
        scrollToEnd(wallet);
        tap("申请提现");
        CashActivity cash = opened(wallet, CashActivity.class);
        settle(() -> texts(decor(cash)).contains("添加银行卡"));
    }

    /** The page the mine tab's figure opens, once it shows row, with amount. */
    private WalletNextActivity figure(String figure, String row, String amount) {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        // figure taps an amount shown on the mine tab, then waits for row and checks amount, so
        // the page's data has arrived and not only its frame.
        tap(figure);
        WalletNextActivity page = opened(index, WalletNextActivity.class);
        settle(() -> texts(decor(page)).contains(row));
        assertShows(page, amount);
        return page;
    }

    /** The page's tab tapped: it shows row, with amount. */
    private static void tab(WalletNextActivity page, String tab, String row, String amount) {
        // Tapping tab switches the list on the same page, and the wait for row keeps the check off
        // the old tab's figures.
        tap(tab);
        settle(() -> texts(decor(page)).contains(row));
        assertShows(page, amount);
    }

    @Test
    public void balanceFromMineTabListsItsRecords() {
        // The balance 1280.50 opens records whose rows include 推荐收益, with 1280.50 also shown.
        figure("1280.50", "推荐收益", "1280.50");
    }

    @Test
    public void integralFromMineTabListsGainedAndSpent() {
        // A spending record is added for member 1: 59 points for an exchange, so 520 − 59 = 461 is
        // the integral it leaves.
        server.state().array("integral_logs").add(Json.obj("log_id", "9", "user_id", "1", "name", "兑换 纯棉圆领短袖T恤",
                "type", "2", "point", "-59", "integral", "461", "add_time", "2024-05-03 09:00:00"));
        // The integral page opens on gains (签到奖励, +20), and its 使用记录 tab lists the added row with
        // −59.
        tab(figure("520", "签到奖励", "+20"), "使用记录", "兑换 纯棉圆领短袖T恤", "-59");
    }

    @Test
    public void rechargeTierByAlipayStaysUnpaid() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        WalletActivity wallet = wallet(index);
        tap("在线充值");
        ZestActivity zest = opened(wallet, ZestActivity.class);
        settle(() -> texts(decor(zest)).contains("500"));
        tap("500");
        OnlineActivity online = opened(zest, OnlineActivity.class);
        // The 500 tier opens its payment with 5000 ECO at 补贴0%, which is ten per unit of money;
        // the 100 tier below gives 1000.
        settle(() -> texts(decor(online)).contains("备注: 补贴0%，您将获得5000个ECO"));
        // Counting the recharges before paying gives the new row's index, so the seeded rows don't
        // matter.
        int before = server.state().array("recharges").size();
        tap("支付宝支付");
        tap("确认支付");
        settle(() -> server.state().array("recharges").size() == before + 1);
        JsonObject recharge = server.state().array("recharges").get(before).getAsJsonObject();
        // The new recharge is 500.00 by epayalipayapp and still unpaid, so the balance, read here
        // by phone, stays 1280.50.
        assertEquals("500.00 epayalipayapp unpaid", recharge.get("money").getAsString() + " "
                + recharge.get("payment_code").getAsString() + " " + recharge.get("status").getAsString());
        assertEquals("1280.50", server.state().memberByPhone("13800000001").get("money").getAsString());
    }

    @Test
    public void onlyRechargeTierOpensItsPayment() {
        // The second entry of the legacy recharge_gifts is removed before login, and the 100 tier
        // must still open its payment, with 1000 ECO.
        server.state().object("legacy").getAsJsonArray("recharge_gifts").remove(1);
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        WalletActivity wallet = wallet(index);
        tap("在线充值");
        ZestActivity zest = opened(wallet, ZestActivity.class);
        settle(() -> texts(decor(zest)).contains("100"));
        tap("100");
        OnlineActivity online = opened(zest, OnlineActivity.class);
        settle(() -> texts(decor(online)).contains("备注: 补贴0%，您将获得1000个ECO"));
    }

    @Test
    public void commissionsOwnAndTeamFromMineTab() {
        // The commission figure 86.20 opens own commissions, with +12.90 for one order; the 团队佣金
        // tab shows +18.50 for another order.
        tab(figure("86.20", "订单20240410100000004", "+12.90"), "团队佣金", "订单20240425100000009", "+18.50");
    }

    @Test
    public void redPacketsFromWalletHead() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        WalletActivity wallet = wallet(index);
        // 红包金额 opens red packets showing 15.00 for the distribution entry; 分享注册 then switches to
        // rewards, where lisi's registration brought +5.00.
        tap("红包金额");
        WalletNextActivity reds = opened(wallet, WalletNextActivity.class);
        settle(() -> texts(decor(reds)).contains("分销无线蓝牙耳机"));
        assertShows(reds, "15.00");
        tap("分享注册");
        settle(() -> texts(decor(reds)).contains("好友lisi注册"));
        assertShows(reds, "+5.00");
    }

    @Test
    public void typeFilterNarrowsTheMonthsRecords() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        WalletActivity wallet = wallet(index);
        tap("流水记录");
        WalletNextActivity records = opened(wallet, WalletNextActivity.class);
        tap("选择月份");
        // The month dialog is a popup holding two NumberPickers, year first and month second,
        // which are set to April 2024 before 确定.
        List<NumberPicker> pickers = pickers(topWindow());
        pickers.get(0).setValue(2024);
        pickers.get(1).setValue(4);
        tap("确定");
        // Before filtering, April's records hold both 推荐收益 and 订单退款.
        settle(() -> texts(decor(records)).contains("推荐收益"));
        assertShows(records, "订单退款");
        tap("筛选");
        // The filter opens in another popup; once 提现 shows there, its check box is ticked and
        // confirmed.
        settle(() -> showsIn(topWindow(), "提现"));
        tap(kind("提现"));
        tap("确定");
        // After the filter only the withdrawal to the 3445 card remains, and neither of the
        // earlier rows shows.
        settle(() -> texts(decor(records)).contains("提现到中国工商银行(3445)"));
        assertEquals(false, texts(decor(records)).contains("推荐收益") || texts(decor(records)).contains("订单退款"));
    }

    @Test
    public void wrongPayPasswordWithdrawsNothing() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        WalletActivity wallet = wallet(index);
        scrollToEnd(wallet);
        tap("申请提现");
        CashActivity cash = opened(wallet, CashActivity.class);
        settle(() -> showsPart(cash, "3445"));
        // As in the successful withdrawal, the is_zf_set answer is waited out before the amount is
        // typed.
        serverQuiet();
        ((EditText) cash.findViewById(R.id.edit_ea)).setText("100");
        tap(cash.findViewById(R.id.btn_bb));
        // Six taps of 1 make a wrong pay password: the toast 支付密码错误 appears and the balance stays
        // at 1280.50.
        for (int i = 0; i < 6; i++) tap("1");
        settle(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1280.50", server.state().member("1").get("money").getAsString());
    }

    /** The window shown on top (a popup over the screen). */
    private static View topWindow() {
        // The last view WindowManagerGlobal lists is taken as the top one, which is the popup
        // opened last; if no window is listed, get(-1) throws.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    private static boolean showsIn(View window, String text) {
        // Matches one whole text exactly, unlike showsPart, which matches part of a text.
        return texts(window).contains(text);
    }

    private static List<NumberPicker> pickers(View view) {
        List<NumberPicker> found = new ArrayList<>();
        // Walks depth first in child order, so the list follows the layout, and the month test
        // relies on that for year then month.
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(pickers(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The check box of the filter's kind name (its name lies over it). */
    private static View kind(String name) {
        // Each filter cell has the id lay_lb, and the first cell with an exact text equal to name
        // gives its radio_a. If no cell matches, the test fails with an AssertionError.
        for (View cell : cells(topWindow())) {
            if (showsIn(cell, name)) return cell.findViewById(R.id.radio_a);
        }
        throw new AssertionError(name + " is not a kind");
    }

    private static List<View> cells(View view) {
        List<View> found = new ArrayList<>();
        // A matching lay_lb view is added without descending into it, so a cell nested in another
        // cell is not collected.
        if (view.getId() == R.id.lay_lb) found.add(view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(cells(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
