package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ixdatro.wlcshop.activity.friend.FriendShareActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;

import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The invitation from the mine tab's 邀请好友 (FriendShareActivity, User/share): the ranking of the
 * members who invited most, the member's own invitations, and inviting through a share target,
 * which the share stand-in ends cancelled.
 */
public class InviteTest extends WlcMineTest {

    @Test
    public void rankingThenInviteEndsCancelled() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("邀请好友");
        FriendShareActivity invite = opened(index, FriendShareActivity.class);
        settle(() -> texts(decor(invite)).containsAll(List.of("zhangsan", "邀请1名好友", "lisi", "wangfang")));
        tap("我的邀请");
        settle(() -> !texts(decor(invite)).contains("lisi"));
        assertShows(invite, "邀请1名好友");
        assertEquals(1, ((RecyclerView) invite.findViewById(R.id.recycler_a)).getAdapter().getItemCount());

        tap("立即邀请");
        tap("微信好友");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("取消了"));
    }
}
