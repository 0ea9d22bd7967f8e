package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.share.SharePyActivity;

import org.junit.Test;

import shopserver.Json;

/** 邀请好友 (SharePyActivity from the mine tab): the invitation, its records, sharing; the team lists (BestActivity 2, 29). */
public class ShareTest extends MemberTest {

    @Test
    public void invitationShowsTheCodeAndItsRecords() {
        login(ZHANGSAN);
        Bundle extras = new Bundle();
        extras.putString("KEY_2", "邀请好友");
        SharePyActivity share = open(SharePyActivity.class, extras);
        shows(share, "邀请好友", "我的邀请码：zhangsan", "1", "已邀1位", "邀第4~20位");
        // a reward tier tells what its reward comes to
        tapRow(share, "邀第4~20位", R.id.txt_td);
        assertEquals(View.VISIBLE, share.findViewById(R.id.foot_lc).getVisibility());
        assertEquals("200", ((TextView) share.findViewById(R.id.foot_ta)).getText().toString());
        click(share, R.id.lay_nb);
        XestActivity records = follow(XestActivity.class, nextStarted(share));
        shows(records, "邀请记录", "lisi");
    }

    @Test
    public void sharingEndsCancelled() {
        login(ZHANGSAN);
        Bundle extras = new Bundle();
        extras.putString("KEY_2", "邀请好友");
        SharePyActivity share = open(SharePyActivity.class, extras);
        shows(share, "我的邀请码：zhangsan");
        click(share, R.id.lay_nd);
        toast("取消了微信分享");
    }

    @Test
    public void teamListsShowTheMembersBroughtIn() {
        login(ZHANGSAN);
        BestActivity team = open(BestActivity.class, keys(2, "团队佣金"));
        shows(team, "团队佣金", "lisi", "直接会员0·间接会员0");

        // lisi puts DNI into a product this month: the team's performance
        server.state().array("financial_holdings").add(Json.obj("integral_id", "1", "user_id", "2", "kind", "short",
                "name", "合约之王", "point_principal", "100", "add_time", server.state().now()));
        BestActivity performance = open(BestActivity.class, keys(29, "团队业绩"));
        shows(performance, "团队业绩", "lisi", "DNI理财（直推)", "+100");
    }
}
