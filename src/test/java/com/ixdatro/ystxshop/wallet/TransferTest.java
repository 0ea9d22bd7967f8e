package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;

import org.junit.Test;

/**
 * Transfer to another member, from the balance page the mine tab opens (BestActivity KEY_1 0): 兑换DNI
 * (BestActivity 24), 兑换 (CestActivity 11), 定向划拨 and the friend lisi, 点对点交易 (CestActivity 9)
 * paying from 余额, then 确认转账 with the pay password (XestActivity 10): the payer's balance
 * falls, the payee's rises; 查看转账记录 (XestActivity 11) lists it under 余额转账 (type 1), apart
 * from DNI转账 (type 2).
 */
public class TransferTest extends WalletTest {

    private XestActivity prepare(String amount) {
        BestActivity best = balancePage(ZHANGSAN);
        shows(best, "1280.50");
        tap("兑换DNI");
        BestActivity exchange = follow(best, BestActivity.class);
        shows(exchange, "兑换DNI生态币", "可用DNI（枚）", "520");
        tap("兑换");
        CestActivity friends = follow(exchange, CestActivity.class);
        // the page's options land first: they check its default tab again
        shows(friends, "兑换DNI生态币", "您将获得100枚DNI");
        tap("定向划拨");
        shows(friends, "lisi");
        tap("lisi");
        CestActivity trans = follow(friends, CestActivity.class);
        shows(trans, "点对点交易", "可用余额1280.50元", "可用DNI520枚");
        tap("可用余额1280.50元");
        type(trans, R.id.edit_ea, amount);
        type(trans, R.id.edit_eb, "午饭");
        tap("下一步");
        XestActivity confirm = follow(trans, XestActivity.class);
        shows(confirm, "lisi（138****0002）", amount + " 元", "午饭");
        return confirm;
    }

    /** 20 of 张三's balance transferred to lisi with the pay password: the page it ends on. */
    private XestActivity transferred() {
        XestActivity confirm = prepare("20");
        type(confirm, R.id.edit_ea, "666666");
        tap("确认转账");
        return follow(confirm, XestActivity.class);
    }

    @Test
    public void balanceTransferMovesTheMoneyToTheOtherMember() {
        XestActivity done = transferred();
        shows(done, "转账成功", "20", "余额转账");
        assertEquals("1260.50", money(ZHANGSAN));
        assertEquals("55.00", money(LISI));
    }

    @Test
    public void wrongPayPasswordMovesNothing() {
        XestActivity confirm = prepare("20");
        type(confirm, R.id.edit_ea, "123456");
        tap("确认转账");
        toast("支付密码错误");
        assertEquals("1280.50", money(ZHANGSAN));
        assertEquals("35.00", money(LISI));
    }

    @Test
    public void transferRecordsListTheTransferUnderItsKind() {
        XestActivity done = transferred();
        tap("查看转账记录");
        XestActivity records = follow(done, XestActivity.class);
        // DNI转账 is the tab it opens on: no DNI was transferred
        shows(records, "DNI转账", "余额转账");
        assertFalse(texts(decor(records)).contains("转账给lisi"));
        tap("余额转账");
        shows(records, "转账给lisi", "20", "[转出]", "已完成");
    }
}
