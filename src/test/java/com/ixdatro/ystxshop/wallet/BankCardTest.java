package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.cash.BankActivity;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.model.wallet.BankModel;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.Json;

/**
 * 我的银行卡 (BestActivity KEY_1 8): the cards, adding one after the pay password check
 * (CestActivity 4 安全验证, then BankActivity) and unbinding a credit card from its detail page
 * (CestActivity 3).
 */
public class BankCardTest extends WalletTest {

    private JsonObject card(String bankId) {
        return server.state().find("bank_cards", "bank_id", bankId);
    }

    @Test
    public void cardPageListsTheSavingsAndCreditCards() {
        member(ZHANGSAN);
        BestActivity best = start(BestActivity.class, keys(8, "我的银行卡"));
        shows(best, "我的收款储蓄卡", "中国工商银行", "****  ****  ****  3445", "我的付款信用卡", "招商银行");
    }

    @Test
    public void cardIsAddedAfterThePayPasswordCheck() {
        member(ZHANGSAN);
        Bundle keys = keys(4, "安全验证");
        keys.putString("KEY_3", "#");
        keys.putString("KEY_4", "2");
        CestActivity safe = start(CestActivity.class, keys);
        shows(safe, "添加收款储蓄卡");
        keypad(safe, "666666");
        BankActivity add = follow(safe, BankActivity.class);
        shows(add, "添加收款储蓄卡");

        click(add, R.id.txt_ta);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shows(add, "中国建设银行");
        type(add, R.id.edit_eb, "6217000011112222333");
        click(add, R.id.btn_ba);
        toast("提交成功");
        JsonObject card = card("3");
        assertNotNull(card);
        assertEquals("2", Json.str(card, "bankname_id"));
        assertEquals("2", Json.str(card, "is_payment"));
        assertEquals("6217000011112222333", Json.str(card, "bank_num"));
    }

    private CestActivity unbindCreditCard(String payPassword) {
        member(ZHANGSAN);
        BankModel credit = new BankModel();
        credit.bank_id = "2";
        credit.bank_name = "招商银行";
        credit.bank_type = "信用卡";
        credit.bank_num = "6225880188886666";
        credit.is_payment = "1";
        Bundle keys = keys(3, "银行卡详情");
        keys.putParcelable("KEY_5", Parcels.wrap(credit));
        CestActivity detail = start(CestActivity.class, keys);
        shows(detail, "招商银行", "****  ****  ****  6666");
        clickRow(detail, R.id.lay_le);
        click(detail, R.id.spi_ta);
        CestActivity safe = follow(detail, CestActivity.class);
        shows(safe, "解绑银行卡");
        keypad(safe, payPassword);
        return safe;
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
