/*
 * Tests the invitation screen from the mine tab and the team list. The first test checks
 * zhangsan's code, its copy to the system clipboard, a reward tier's detail, the face-to-face
 * panel and the invitation records. The second starts a WeChat share that ends in the cancelled
 * toast. The third opens the team list directly and expects lisi among the members brought in.
 */
package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.share.SharePyActivity;

import org.junit.Test;

/** 邀请好友 (the mine tab's grid): the code, its copy, the QR code, the records, sharing; the team (BestActivity 2; 团队业绩: wallet.FancyTest). */
public class ShareTest extends MemberTest {

    @Test
    public void invitationShowsTheCodeItsRecordsAndCopiesIt() {
        IndexActivity index = mine(ZHANGSAN);
        SharePyActivity share = entry(index, "邀请好友", SharePyActivity.class);
        shows(share, "邀请好友", "我的邀请码：zhangsan", "已邀1位", "邀第4~20位");
        tap(share, "复制");
        toast("复制成功");
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the bare code, without the 我的邀请码： label.
        assertEquals("zhangsan", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // a reward tier tells what its reward comes to
        tapRow(share, "邀第4~20位", R.id.txt_td);
        // The tier's detail must show 200 before 关闭 dismisses it.
        shows(share, "200");
        tap(share, "关闭");
        tap(share, "面对面邀请");
        // 面对面邀请 must make foot_la visible; the tap on foot_ba that follows is expected to close it
        // before the records are opened.
        assertEquals(View.VISIBLE, share.findViewById(R.id.foot_la).getVisibility());
        tap(share.findViewById(R.id.foot_ba));
        tap(share, "邀请记录");
        XestActivity records = follow(XestActivity.class, nextStarted(share));
        shows(records, "邀请记录", "lisi");
    }

    @Test
    public void sharingEndsCancelled() {
        IndexActivity index = mine(ZHANGSAN);
        SharePyActivity share = entry(index, "邀请好友", SharePyActivity.class);
        shows(share, "我的邀请码：zhangsan");
        tap(share, "立即邀请");
        tap(share, "微信好友");
        // Picking 微信好友 must end in the cancelled-share toast, the outcome this test asserts.
        toast("取消了微信分享");
    }

    @Test
    public void teamListsShowTheMembersBroughtIn() {
        login(ZHANGSAN);
        // as the mine tab's 团队佣金 opens it
        BestActivity team = open(BestActivity.class, keys(2, "团队佣金"));
        // The team summary beside lisi is expected to read zero direct and zero indirect members.
        shows(team, "团队佣金", "lisi", "直接会员0·间接会员0");
    }
}
