package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.wallet.BankActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletNextActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * wlcshop's bank cards from the wallet's 我的银行卡 (Myaccount/bank_list): a new card on a bank
 * picked from the server's names (Index/get_bank_arr, Myaccount/bank_add), a card's bank and
 * number changed (Myaccount/bank_edit), a card deleted after the confirmation (Myaccount/bank_del);
 * the card numbers the app and the server refuse.
 */
public class BankTest extends WlcMineTest {

    /** The member's cards, from the mine tab's 充值 and the wallet's 我的银行卡. */
    private WalletNextActivity cards() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        tap("充值");
        WalletActivity wallet = opened(index, WalletActivity.class);
        settle(() -> texts(decor(wallet)).contains("在线转账"));
        scrollToEnd(wallet);
        tap("我的银行卡");
        WalletNextActivity cards = opened(wallet, WalletNextActivity.class);
        settle(() -> texts(decor(cards)).contains("中国工商银行"));
        return cards;
    }

    /** The new card's page with bank picked and number typed, from 添加银行卡. */
    private BankActivity newCard(WalletNextActivity cards, String bank, String number) {
        tap("添加银行卡");
        BankActivity add = opened(cards, BankActivity.class);
        tap("请选择开户行");
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        tap(bank);
        ((EditText) add.findViewById(R.id.edit_eb)).setText(number);
        tap("提交");
        return add;
    }

    private JsonObject card(String number) {
        return server.state().find("bank_cards", "bank_num", number);
    }

    @Test
    public void addedCardIsTheMembersAndListed() {
        WalletNextActivity cards = cards();
        BankActivity add = newCard(cards, "中国建设银行", "6217000011112222333");
        settle(add::isFinishing);
        JsonObject card = card("6217000011112222333");
        assertEquals("1 2 2", card.get("user_id").getAsString() + " " + card.get("bankname_id").getAsString()
                + " " + card.get("is_payment").getAsString());
        settle(() -> texts(decor(cards)).contains("中国建设银行"));
        assertShows(cards, "****  ****  ****  2333");
    }

    @Test
    public void editedCardTakesNewBankAndNumber() {
        WalletNextActivity cards = cards();
        tap("编辑");
        BankActivity edit = opened(cards, BankActivity.class);
        assertShows(edit, "****  ****  ****  3445");
        tap("中国工商银行");
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        tap("招商银行");
        ((EditText) edit.findViewById(R.id.edit_eb)).setText("6225000099998888");
        tap("保存");
        settle(edit::isFinishing);
        JsonObject card = server.state().find("bank_cards", "bank_id", "1");
        assertEquals("3 6225000099998888", card.get("bankname_id").getAsString() + " " + card.get("bank_num").getAsString());
        settle(() -> texts(decor(cards)).contains("招商银行"));
    }

    @Test
    public void deletedCardLeavesAfterConfirmation() {
        WalletNextActivity cards = cards();
        tap("删除");
        tap("确定");
        settle(() -> "银行卡已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().find("bank_cards", "bank_id", "1"));
        assertEquals("0", server.state().member("1").get("is_bind_bankcard").getAsString());
        settle(() -> texts(decor(cards)).contains("暂无记录"));
    }

    @Test
    public void cardNumbersRefused() {
        WalletNextActivity cards = cards();
        // under 9 digits: the app's own rule, nothing is sent
        BankActivity add = newCard(cards, "中国建设银行", "12345678");
        assertEquals("请输入持卡人正确的银行卡号", ShadowToast.getTextOfLatestToast());
        // over 19 digits, and a card already bound: the server's
        ((EditText) add.findViewById(R.id.edit_eb)).setText("62170000111122223333");
        tap("提交");
        settle(() -> "请输入正确的银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.edit_eb)).setText("6222020200112233445");
        tap("提交");
        settle(() -> "该银行卡已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.state().array("bank_cards").size());
    }
}
