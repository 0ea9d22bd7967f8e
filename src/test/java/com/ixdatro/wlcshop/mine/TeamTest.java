package com.ixdatro.wlcshop.mine;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;

import org.junit.Test;

/**
 * wlcshop's team from the mine tab's 我的团队 (User/my_team): the members the member referred and
 * the sum of its commissions.
 */
public class TeamTest extends WlcMineTest {

    @Test
    public void teamShowsReferredMembersAndProfit() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("我的团队");
        ZestActivity team = opened(index, ZestActivity.class);
        settle(() -> texts(decor(team)).contains("用户名: lisi"));
        settle(() -> showsPart(team, "历史总分润：31.4，"));
    }
}
