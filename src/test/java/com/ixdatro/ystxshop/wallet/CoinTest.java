/*
 * Exercises the DNI wallet's coin accounts by tapping through RencyActivity and the pages it
 * opens. Each test then reads the server's coin_accounts rows and the member's integral to see
 * what the action changed. Every test starts from wallet(), which logs the ZHANGSAN member in and
 * waits for the accounts to show. The transfer tests share usdtTransfer, which stops just before
 * the transfer is sent so each test can change the server state or finish it. Record lists are
 * read through firstRecord, which waits for the list to fill.
 */
package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.rency.RencyActivity;
import com.ixdatro.ystxshop.activity.rency.RentTbActivity;
import com.ixdatro.ystxshop.activity.rency.RentZzActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.Json;

/**
 * The coin accounts of the DNI wallet (RencyActivity, which the yoto page's DNI钱包 opens with
 * KEY_2 "DNI钱包"): converting one coin into another (币币, then BestActivity 28 and its records
 * in CestActivity 21), transferring USDT to a wallet address (the coin's records, BestActivity 27,
 * then RentZzActivity), activating the DNI account (我的) and withdrawing DNI (提币, RentTbActivity).
 */
public class CoinTest extends WalletTest {

    /**
     * Scans every coin account for this user and coin name and returns its money as text. With no
     * such account it returns "0", so a zero result cannot tell a missing account from an empty
     * one.
     */
    private String coin(String userId, String name) {
        for (JsonObject a : Json.objects(server.state().array("coin_accounts"))) {
            if (Json.str(a, "user_id").equals(userId) && Json.str(a, "name").equals(name)) return Json.str(a, "money");
        }
        return "0";
    }

    /** The DNI wallet of 张三, as the yoto page opens it. */
    private RencyActivity wallet() {
        member(ZHANGSAN);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "DNI钱包");
        RencyActivity rency = start(RencyActivity.class, bundle);
        shows(rency, "DNI钱包", "我的DNI", "USDT");
        return rency;
    }

    /** Scrolls the records (header, then records) to the first record once they have come. */
    private static void firstRecord(CestActivity records) {
        RecyclerView list = (RecyclerView) view(records, R.id.recy_la);
        // The adapter fills after the server answers, so this wait keeps the scroll from running
        // while only the header is there. Scrolling lays the first record out so shows can read
        // its texts.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(1);
    }

    @Test
    public void coinIsConvertedAtThePricesAndRecorded() {
        RencyActivity rency = wallet();
        tap("币币");
        shows(rency, "EOOC", "USDT", "兑换");
        tap("兑换");
        BestActivity convert = follow(rency, BestActivity.class);
        shows(convert, "兑换", "EOOC", "USDT", "兑换记录");
        type(convert, R.id.edit_ea, "100");
        click(convert, R.id.btn_bd); // 兑换
        tap("确认");
        keypad(convert, "666666");
        CestActivity records = follow(convert, CestActivity.class);
        // Converting 100 EOOC moves EOOC from 1000 to 900 and USDT from 200 to 205, so 100 EOOC
        // buys 5 USDT at the test prices.
        assertEquals("900", coin("1", "EOOC"));
        assertEquals("205", coin("1", "USDT"));
        firstRecord(records);
        shows(records, "EOOC", "-100.0000", "已完成");
    }

    /** 转账 of the USDT account, to lisi's wallet address. */
    private RentZzActivity usdtTransfer() {
        RencyActivity rency = wallet();
        tap("USDT");
        BestActivity usdt = follow(rency, BestActivity.class);
        shows(usdt, "USDT", "转账");
        tap("转账");
        RentZzActivity transfer = follow(usdt, RentZzActivity.class);
        // The page shows a balance of 200 USDT here, and the transfer tests measure their results
        // against that.
        shows(transfer, "USDT转账", "余额：200 USDT");
        type(transfer, R.id.edit_ed, "50");
        type(transfer, R.id.edit_ee, "0x2b4d6f8a0c1e3a5c7e9b1d3f5a7c9e1b3d5f7a92");
        return transfer;
    }

    @Test
    public void usdtIsTransferredToAMembersWalletAddress() {
        RentZzActivity transfer = usdtTransfer();
        tap("执行转账");
        tap("确认");
        keypad(transfer, "666666");
        // Waits for the page to close itself after the server accepts the transfer, and only then
        // reads the balances: 200 minus 50 leaves 150.
        settle(transfer::isFinishing);
        assertEquals("150", coin("1", "USDT"));
        assertEquals("50", coin("2", "USDT"));
    }

    @Test
    public void transferAboveTheBalanceGetsTheServersMessage() {
        RentZzActivity transfer = usdtTransfer();
        // The balance is lowered on the server after the page has shown 200. The page therefore
        // lets the 50 through, and the server's answer is what refuses it.
        server.state().find("coin_accounts", "name", "USDT").addProperty("money", "10");
        tap("执行转账");
        tap("确认");
        keypad(transfer, "666666");
        toast("USDT余额不足");
        assertEquals("10", coin("1", "USDT"));
    }

    @Test
    public void dniAccountIsActivatedWithThePayPassword() {
        RencyActivity rency = wallet();
        tap("我的");
        shows(rency, "我的DNI", "未激活");
        tap("未激活");
        tap("确定");
        keypad(rency, "666666");
        shows(rency, "已激活");
        JsonObject zhangsan = server.state().memberByPhone(ZHANGSAN);
        assertEquals("1", Json.str(zhangsan, "is_release"));
        // Activation takes 10 from the member's integral: 520 becomes 510.
        assertEquals("510", integral(ZHANGSAN));
    }

    @Test
    public void dniIsWithdrawnToAnAddressAndRecorded() {
        RencyActivity rency = wallet();
        tap("提币");
        RentTbActivity withdraw = follow(rency, RentTbActivity.class);
        shows(withdraw, "提币", "可用：520 DNI", "手续费：1%");
        type(withdraw, R.id.edit_ea, "0x9c1d3e5f7a9b1c3d5e7f9a1b3c5d7e9f1a3b5c70");
        type(withdraw, R.id.edit_eb, "100");
        click(withdraw, R.id.btn_bh); // 提币 under the form
        // A 1% fee on 100 DNI is 1 DNI, which leaves 99 DNI to arrive; the confirmation lists all
        // three amounts.
        shows(withdraw, "100 DNI", "1 DNI", "99 DNI");
        tap("确认提币");
        keypad(withdraw, "666666");
        toast("提币申请已提交");
        // The full 100 leaves the integral, fee included: 520 becomes 420.
        assertEquals("420", integral(ZHANGSAN));

        tap("提币记录");
        CestActivity records = follow(withdraw, CestActivity.class);
        firstRecord(records);
        shows(records, "EOOC", "-100.0000", "审核中");
    }

    @Test
    public void transferRecordStaysWhenTheScreenIsRecreated() {
        RentZzActivity transfer = usdtTransfer();
        tap("执行转账");
        tap("确认");
        keypad(transfer, "666666");
        settle(transfer::isFinishing);
        RencyActivity rency = wallet();
        tap("USDT");
        BestActivity usdt = follow(rency, BestActivity.class);
        shows(usdt, "转出50");
        tap("转出50");
        // The record page is built from the intent directly rather than through follow, because
        // recreate needs its controller.
        ActivityController<XestActivity> record = Robolectric.buildActivity(XestActivity.class, nextStarted(usdt)).setup();
        shows(record.get(), "交易记录", "50");
        record.recreate();
        shows(record.get(), "交易记录", "50");
    }

    @Test
    public void computingPowerRecordsStayWhenTheScreenIsRecreated() {
        RencyActivity rency = wallet();
        tap("我的");
        shows(rency, "可用算力");
        tap("可用算力");
        ActivityController<BestActivity> records = Robolectric.buildActivity(BestActivity.class, nextStarted(rency)).setup();
        shows(records.get(), "可用算力");
        records.recreate();
        shows(records.get(), "可用算力");
    }
}
