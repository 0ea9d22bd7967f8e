package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.junit.Test;
import org.parceler.Parcels;

/**
 * 点对点交易 to another member (CestActivity 9 with the member a friend row hands on), then
 * 确认转账 with the pay password (XestActivity 10): the payer's balance falls, the payee's rises.
 */
public class TransferTest extends WalletTest {

    private XestActivity prepare(String amount) {
        member(ZHANGSAN);
        TransModel lisi = new TransModel();
        lisi.user_id = "2";
        lisi.user_name = "lisi";
        lisi.phone_mob = "138****0002";
        lisi.portrait = "";
        Bundle keys = keys(9, "点对点交易");
        keys.putParcelable("KEY_5", Parcels.wrap(lisi));
        CestActivity trans = start(CestActivity.class, keys);
        shows(trans, "可用余额1280.50元", "可用DNI520枚");
        click(trans, R.id.lay_lc); // 余额
        type(trans, R.id.edit_ea, amount);
        type(trans, R.id.edit_eb, "午饭");
        click(trans, R.id.btn_ba);
        XestActivity confirm = follow(trans, XestActivity.class);
        shows(confirm, "lisi（138****0002）", amount + " 元", "午饭");
        return confirm;
    }

    @Test
    public void balanceTransferMovesTheMoneyToTheOtherMember() {
        XestActivity confirm = prepare("20");
        type(confirm, R.id.edit_ea, "666666");
        click(confirm, R.id.btn_ba);
        XestActivity done = follow(confirm, XestActivity.class);
        shows(done, "转账成功", "20", "余额转账");
        assertEquals("1260.50", money(ZHANGSAN));
        assertEquals("55.00", money(LISI));
    }

    @Test
    public void wrongPayPasswordMovesNothing() {
        XestActivity confirm = prepare("20");
        type(confirm, R.id.edit_ea, "123456");
        click(confirm, R.id.btn_ba);
        toast("支付密码错误");
        assertEquals("1280.50", money(ZHANGSAN));
        assertEquals("35.00", money(LISI));
    }
}
