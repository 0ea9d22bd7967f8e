package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.user.PackActivity;

import org.junit.Test;

/**
 * 发红包, from the balance page the mine tab opens (BestActivity KEY_1 0): 兑换DNI (BestActivity 24),
 * 发红包 (CestActivity 12), the pay password, then the packet's page to share (PackActivity): the
 * packet's DNI leaves the sender, and the 兑换DNI page's records show it.
 */
public class RedPacketTest extends WalletTest {

    /** The 兑换DNI page of 张三, reached by taps from the balance page. */
    private BestActivity exchangePage() {
        BestActivity best = balancePage(ZHANGSAN);
        shows(best, "1280.50");
        tap("兑换DNI");
        return follow(best, BestActivity.class);
    }

    /** The 发红包 page of 张三, reached by taps. */
    private CestActivity packetPage() {
        BestActivity exchange = exchangePage();
        shows(exchange, "520");
        tap("发红包");
        CestActivity send = follow(exchange, CestActivity.class);
        shows(send, "发红包", "520");
        return send;
    }

    /** Fills the packet in (kind 拼手气红包 or 普通红包), sends it with the pay password. */
    private void send(CestActivity send, String kind, String amount, String count) {
        tap(kind);
        type(send, R.id.edit_ea, amount);
        type(send, R.id.edit_eb, count);
        type(send, R.id.edit_ec, "恭喜发财");
        tap("塞钱进红包");
        keypad(send, "666666");
    }

    @Test
    public void packetIsSentAndItsPageOpens() {
        CestActivity send = packetPage();
        send(send, "普通红包", "10", "2");
        PackActivity pack = follow(send, PackActivity.class);
        shows(pack, "发红包", "zhangsan", "分享给微信好友");
        // the packet's page, not the form again (the two share act_pack)
        assertFalse(texts(decor(pack)).contains("塞钱进红包"));
        // 普通红包: 2 x 10 DNI
        assertEquals("500", integral(ZHANGSAN));
    }

    @Test
    public void exchangePageRecordsTheSentPacket() {
        CestActivity send = packetPage();
        send(send, "普通红包", "10", "2");
        follow(send, PackActivity.class);
        BestActivity exchange = exchangePage();
        shows(exchange, "500", "发红包", "-20");
        assertFalse(texts(decor(exchange)).contains("暂无记录"));
    }

    @Test
    public void luckyPacketTakesTheTotalOnce() {
        CestActivity send = packetPage();
        send(send, "拼手气红包", "10", "2");
        follow(send, PackActivity.class);
        assertEquals("510", integral(ZHANGSAN));
    }

    @Test
    public void packetAboveTheDniGetsTheServersMessage() {
        CestActivity send = packetPage();
        // the DNI falls elsewhere while the page shows the old account
        server.state().memberByPhone(ZHANGSAN).addProperty("integral", "5");
        send(send, "普通红包", "10", "2");
        toast("可用DNI不足");
        assertEquals("5", integral(ZHANGSAN));
        assertEquals(0, server.state().array("red_packets").size());
    }
}
