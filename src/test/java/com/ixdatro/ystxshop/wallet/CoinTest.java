package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.rency.RencyActivity;
import com.ixdatro.ystxshop.activity.rency.RentTbActivity;
import com.ixdatro.ystxshop.activity.rency.RentZzActivity;

import org.junit.Test;

import shopserver.Json;

/**
 * The coin accounts of the DNI wallet: converting one coin into another (BestActivity 28, then
 * its records in CestActivity 21), transferring a coin to a wallet address (RentZzActivity), and
 * activating (releasing) the DNI account (RencyActivity, 我的DNI).
 */
public class CoinTest extends WalletTest {

    private String coin(String userId, String name) {
        for (JsonObject a : Json.objects(server.state().array("coin_accounts"))) {
            if (Json.str(a, "user_id").equals(userId) && Json.str(a, "name").equals(name)) return Json.str(a, "money");
        }
        return "0";
    }

    /** Scrolls the records (header, then records) to the first record once they have come. */
    private static void firstRecord(CestActivity records) {
        RecyclerView list = (RecyclerView) view(records, R.id.recy_la);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(1);
    }

    @Test
    public void coinIsConvertedAtThePricesAndRecorded() {
        member(ZHANGSAN);
        Bundle keys = keys(28, "兑换");
        keys.putString("KEY_3", "EOOC");
        keys.putString("KEY_4", "USDT");
        BestActivity convert = start(BestActivity.class, keys);
        shows(convert, "兑换", "EOOC", "USDT");
        type(convert, R.id.edit_ea, "100");
        click(convert, R.id.btn_bd);
        click(convert, R.id.foot_bg);
        keypad(convert, "666666");
        CestActivity records = follow(convert, CestActivity.class);
        assertEquals("900", coin("1", "EOOC"));
        assertEquals("205", coin("1", "USDT"));
        firstRecord(records);
        shows(records, "EOOC", "-100.0000", "已完成");
    }

    @Test
    public void coinIsTransferredToAMembersWalletAddress() {
        member(ZHANGSAN);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "USDT");
        RentZzActivity transfer = start(RentZzActivity.class, bundle);
        shows(transfer, "USDT转账", "余额：200 USDT");
        type(transfer, R.id.edit_ed, "50");
        type(transfer, R.id.edit_ee, "0x2b4d6f8a0c1e3a5c7e9b1d3f5a7c9e1b3d5f7a92");
        click(transfer, R.id.btn_bh);
        click(transfer, R.id.foot_bg);
        keypad(transfer, "666666");
        settle(transfer::isFinishing);
        assertEquals("150", coin("1", "USDT"));
        assertEquals("50", coin("2", "USDT"));
    }

    @Test
    public void transferAboveTheBalanceGetsTheServersMessage() {
        member(ZHANGSAN);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "USDT");
        RentZzActivity transfer = start(RentZzActivity.class, bundle);
        shows(transfer, "余额：200 USDT");
        server.state().find("coin_accounts", "name", "USDT").addProperty("money", "10");
        type(transfer, R.id.edit_ed, "50");
        type(transfer, R.id.edit_ee, "0x2b4d6f8a0c1e3a5c7e9b1d3f5a7c9e1b3d5f7a92");
        click(transfer, R.id.btn_bh);
        click(transfer, R.id.foot_bg);
        keypad(transfer, "666666");
        toast("USDT余额不足");
        assertEquals("10", coin("1", "USDT"));
    }

    @Test
    public void dniAccountIsActivatedWithThePayPassword() {
        member(ZHANGSAN);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "DNI钱包");
        RencyActivity rency = start(RencyActivity.class, bundle);
        click(rency, R.id.lay_li); // 我的
        shows(rency, "我的DNI", "未激活");
        clickRow(rency, R.id.txt_tq);
        click(rency, R.id.foot_tb);
        keypad(rency, "666666");
        shows(rency, "已激活");
        JsonObject zhangsan = server.state().memberByPhone(ZHANGSAN);
        assertEquals("1", Json.str(zhangsan, "is_release"));
        assertEquals("510", integral(ZHANGSAN));
        assertTrue(texts(decor(rency)).contains("已激活"));
    }

    @Test
    public void dniIsWithdrawnToAnAddressAndRecorded() {
        member(ZHANGSAN);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "提币");
        RentTbActivity withdraw = start(RentTbActivity.class, bundle);
        shows(withdraw, "提币", "可用：520 DNI", "手续费：1%");
        type(withdraw, R.id.edit_ea, "0x9c1d3e5f7a9b1c3d5e7f9a1b3c5d7e9f1a3b5c70");
        type(withdraw, R.id.edit_eb, "100");
        click(withdraw, R.id.btn_bh);
        shows(withdraw, "100 DNI", "1 DNI", "99 DNI");
        click(withdraw, R.id.foot_bg);
        keypad(withdraw, "666666");
        toast("提币申请已提交");
        assertEquals("420", integral(ZHANGSAN));

        click(withdraw, R.id.bar_tb);
        CestActivity records = follow(withdraw, CestActivity.class);
        firstRecord(records);
        shows(records, "EOOC", "-100.0000", "审核中");
    }
}
