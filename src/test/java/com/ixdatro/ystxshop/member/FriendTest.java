package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.friend.FriendActivity;
import com.ixdatro.ystxshop.activity.friend.FriendZeActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Json;

/** 我的好友 (ZestActivity 13 from the mine tab) and the friends screen with adding (FriendActivity). */
public class FriendTest extends MemberTest {

    private int friendsOf(String userId) {
        return server.state().filter("friends", f -> Json.str(f, "user_id").equals(userId)).size();
    }

    @Test
    public void myFriendsAreSearchedAndDeleted() {
        login(ZHANGSAN);
        ZestActivity friends = open(ZestActivity.class, keys(13, "我的好友"));
        shows(friends, "我的好友", "lisi", "138****0002");
        ((EditText) friends.findViewById(R.id.edit_ea)).setText("wang");
        gone(friends, "lisi");
        ((EditText) friends.findViewById(R.id.edit_ea)).setText("");
        shows(friends, "lisi");
        tapRow(friends, "lisi", R.id.menu_tb);
        waitFor(() -> friendsOf("1") == 0);
        gone(friends, "lisi");
    }

    @Test
    public void friendIsAddedThenDeletedAfterConfirming() {
        login(LISI);
        Bundle extras = new Bundle();
        extras.putBoolean("KEY_1", true);
        FriendActivity list = open(FriendActivity.class, extras);
        shows(list, "我的好友", "添加好友");
        tapRow(list, "添加好友", R.id.lay_ld);
        FriendZeActivity add = follow(FriendZeActivity.class, nextStarted(list));
        ((EditText) add.findViewById(R.id.edit_ea)).setText("zhangsan");
        click(add, R.id.btn_bb);
        waitFor(add::isFinishing);
        assertEquals(1, friendsOf("2"));
        shows(list, "zhangsan");

        tapRow(list, "zhangsan", R.id.menu_tb);
        Dialog confirm = ShadowDialog.getLatestDialog();
        find(confirm.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> friendsOf("2") == 0);
        gone(list, "zhangsan");
    }

    @Test
    public void addingSomeoneAlreadyAFriendShowsTheServersMessage() {
        login(ZHANGSAN);
        FriendZeActivity add = open(FriendZeActivity.class, null);
        ((EditText) add.findViewById(R.id.edit_ea)).setText("lisi");
        click(add, R.id.btn_bb);
        toast("该用户已是您的好友");
        assertTrue(!add.isFinishing());
        assertEquals(1, friendsOf("1"));
    }
}
