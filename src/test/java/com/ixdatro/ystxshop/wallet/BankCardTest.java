/*
 * Drives the bank card screen against the test server's state. Each test logs the ZHANGSAN member
 * in and opens BestActivity with key 8. It then taps through the pages and checks both the texts
 * shown and the bank_cards rows the server holds. Adding a card goes through the pay password page
 * before the add form. Unbinding goes through the card's detail page and then the password page,
 * and its outcome depends on the password typed.
 */
package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.cash.BankActivity;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.Json;

/**
 * 我的银行卡, the screen the member page's 我的银行卡 opens (BestActivity KEY_1 8): the cards,
 * adding one after the pay password check (CestActivity 4 安全验证, then BankActivity) and
 * unbinding a card from its detail page (CestActivity 3).
 */
public class BankCardTest extends WalletTest {

    /**
     * Returns the server's bank_cards row with this bank_id, or null once it is gone; the unbind
     * tests use this to tell whether the card was removed.
     */
    private JsonObject card(String bankId) {
        return server.state().find("bank_cards", "bank_id", bankId);
    }

    private BestActivity cards() {
        member(ZHANGSAN);
        return start(BestActivity.class, keys(8, "我的银行卡"));
    }

    @Test
    public void cardPageListsTheSavingsAndCreditCards() {
        BestActivity best = cards();
        shows(best, "我的银行卡", "我的收款储蓄卡", "中国工商银行", "****  ****  ****  3445", "我的付款信用卡",
                "招商银行");
    }

    @Test
    public void cardPageStaysWhenTheScreenTurns() {
        member(ZHANGSAN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BestActivity.class)
                .putExtras(keys(8, "我的银行卡"));
        // The page is built through a controller rather than start because recreate needs the
        // controller to destroy the page and build it again.
        ActivityController<BestActivity> page = Robolectric.buildActivity(BestActivity.class, intent).setup();
        shows(page.get(), "招商银行");
        page.recreate();
        shows(page.get(), "我的银行卡", "中国工商银行", "招商银行");
    }

    @Test
    public void cardIsAddedAfterThePayPasswordCheck() {
        // 张三 before binding his savings card
        server.state().array("bank_cards").remove(card("1"));
        BestActivity best = cards();
        shows(best, "您还未添加银行卡");
        tap("添加收款储蓄卡");
        CestActivity safe = follow(best, CestActivity.class);
        shows(safe, "安全验证", "添加收款储蓄卡");
        keypad(safe, "666666");
        BankActivity add = follow(safe, BankActivity.class);
        shows(add, "添加收款储蓄卡");

        click(add, R.id.txt_ta); // 开户行
        // The bank choices open in a dialog, and the tap waits until that dialog exists so the
        // option text can be found.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        tap("中国建设银行");
        shows(add, "中国建设银行");
        type(add, R.id.edit_eb, "6217000011112222333");
        tap("提交");
        toast("提交成功");
        JsonObject card = server.state().find("bank_cards", "bank_num", "6217000011112222333");
        assertNotNull(card);
        // The server stored the picked bank as bankname_id 2 and this card with is_payment 2.
        assertEquals("2", Json.str(card, "bankname_id"));
        assertEquals("2", Json.str(card, "is_payment"));
    }

    /** Taps the credit card, 解绑 on its detail page, and types the pay password. */
    private void unbindCreditCard(String payPassword) {
        BestActivity best = cards();
        shows(best, "招商银行");
        tap("招商银行");
        CestActivity detail = follow(best, CestActivity.class);
        shows(detail, "银行卡详情", "招商银行", "****  ****  ****  6666");
        tap("招商银行");
        tap("解绑");
        CestActivity safe = follow(detail, CestActivity.class);
        shows(safe, "解绑银行卡");
        // Both unbind tests follow the same path, and the password typed here decides whether the
        // server removes the card.
        keypad(safe, payPassword);
    }

    @Test
    public void creditCardIsUnboundWithThePayPassword() {
        unbindCreditCard("666666");
        toast("解绑银行卡成功");
        assertNull(card("2"));
    }

    @Test
    public void wrongPayPasswordKeepsTheCard() {
        unbindCreditCard("111111");
        toast("支付密码错误");
        assertNotNull(card("2"));
    }
}
