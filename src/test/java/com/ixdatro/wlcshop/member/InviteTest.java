package com.ixdatro.wlcshop.member;

import static org.junit.Assert.assertTrue;

import com.ixdatro.wlcshop.activity.friend.FriendShareActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The invitation (the mine tab's 邀请好友: FriendShareActivity): the page from User/share, and
 * inviting through a share target, which the share stand-in ends cancelled.
 */
public class InviteTest extends WlcMemberTest {

    @Test
    public void inviteEndsCancelledByShareStandIn() {
        entry("13800000001", FriendShareActivity.class, null, "立即邀请");
        tap("立即邀请");
        tap("微信好友");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("取消了"));
    }
}
