package com.ixdatro.wlcshop.member;

import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.ixdatro.wlcshop.activity.level.LevelActivity;

import org.junit.Test;

/**
 * Levels (the mine tab's 代理升级: LevelActivity with KEY_1 the member's level): a member at the top
 * level is offered no upgrade (the upgrade itself: mine.LevelTest).
 */
public class LevelTest extends WlcMemberTest {

    private static Bundle level(String level) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", level);
        return bundle;
    }

    /** A member at the top level has nothing to upgrade to. */
    @Test
    public void topLevelHasNoUpgrade() {
        LevelActivity levels = entry("13800000001", LevelActivity.class, level("2"), "合伙人");
        assertFalse(shows(levels, "去升级"));
        assertShows(levels, "已升级");
    }
}
