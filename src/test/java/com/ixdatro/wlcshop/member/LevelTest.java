package com.ixdatro.wlcshop.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.level.LevelActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;

import org.junit.Test;

/**
 * Levels (the mine tab's 代理升级: LevelActivity with KEY_1 the member's level): the upgrade makes
 * an unpaid order and opens its payment; the shared goods (我的分销: KEY_2 true).
 */
public class LevelTest extends WlcMemberTest {

    private static Bundle level(String level) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", level);
        return bundle;
    }

    @Test
    public void upgradeOpensPaymentOfUnpaidOrder() {
        LevelActivity levels = entry("13800000002", LevelActivity.class, level("1"), "合伙人");
        tap("去升级");
        settle(() -> shadowOf(levels).peekNextStartedActivity() != null);
        Intent pay = nextStarted(levels);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("￥399.00", pay.getStringExtra("KEY_2"));
        JsonObject order = server.state().find("orders", "order_id", pay.getStringExtra("KEY_1"));
        assertEquals("11", order.get("status").getAsString());
        assertEquals("2", order.get("upgrade_grade").getAsString());
    }

    /** A member at the top level has nothing to upgrade to. */
    @Test
    public void topLevelHasNoUpgrade() {
        LevelActivity levels = entry("13800000001", LevelActivity.class, level("2"), "合伙人");
        assertFalse(shows(levels, "去升级"));
        assertShows(levels, "已升级");
    }

    @Test
    public void sharedGoodsAreListed() {
        Bundle share = new Bundle();
        share.putBoolean("KEY_2", true);
        LevelActivity shared = entry("13800000001", LevelActivity.class, share, "无线蓝牙耳机");
        assertShows(shared, "分润 : ￥25.90");
        assertShows(shared, "数量 : 2");
    }
}
