package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.level.LevelActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;

import org.junit.Test;

/**
 * wlcshop's levels from the mine tab's 代理升级 (User/upgrade): the grades, and an upgrade, which
 * makes an upgrade order at the server and opens its payment with that order; 我的分销 lists the
 * member's shared goods (User/goods_share).
 */
public class LevelTest extends WlcMineTest {

    @Test
    public void upgradeMakesOrderToPay() {
        IndexActivity index = mineTab("13800000002", "lisi (普通会员)");
        scrollToEnd(index);
        tap("代理升级");
        LevelActivity levels = opened(index, LevelActivity.class);
        settle(() -> texts(decor(levels)).contains("去升级"));
        tap("去升级");
        settle(() -> shadowOf(levels).peekNextStartedActivity() != null);
        Intent toPay = nextStarted(levels);
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("￥399.00", toPay.getStringExtra("KEY_2"));
        JsonObject order = server.state().find("orders", "order_id", toPay.getStringExtra("KEY_1"));
        assertNotNull(order);
        assertEquals("2", order.get("buyer_id").getAsString());
    }

    @Test
    public void sharedGoodsListed() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("我的分销");
        LevelActivity shares = opened(index, LevelActivity.class);
        settle(() -> showsPart(shares, "每日坚果礼盒"));
    }
}
