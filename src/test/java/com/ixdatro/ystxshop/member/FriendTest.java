package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.friend.FriendActivity;
import com.ixdatro.ystxshop.activity.friend.FriendZeActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;

import org.junit.Test;

import shopserver.Json;

/** 我的好友 (ZestActivity 13 from the mine tab) and the friend picker with adding (FriendActivity). */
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
    public void friendIsAddedFromTheFriendPicker() {
        login(LISI);
        // the transfer page opens it without extras: picking a friend
        FriendActivity list = open(FriendActivity.class, null);
        shows(list, "选择好友", "添加好友");
        tapRow(list, "添加好友", R.id.lay_ld);
        FriendZeActivity add = follow(FriendZeActivity.class, nextStarted(list));
        shows(add, "添加好友");
        ((EditText) add.findViewById(R.id.edit_ea)).setText("zhangsan");
        click(add, R.id.btn_bb);
        waitFor(add::isFinishing);
        assertEquals(1, friendsOf("2"));
        shows(list, "zhangsan", "138****0001");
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
