/*
 * Tests the friend list reached from the mine tab: filtering by typed text, opening a chat and
 * sending into it, deleting a friend, and adding one by name, including the server's refusal for
 * an existing friend. friendsOf counts the server's friends records by owner. type writes into
 * edit_ea, the input id that the search box, the chat and the add screen all use here. Each check
 * waits on the screen or on the server state.
 */
package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.message.CustomActivity;

import org.junit.Test;

import shopserver.Json;

/** 我的好友 (the mine tab's grid): searching, the chat with a friend, deleting, 添加好友 (YestActivity 2). */
public class FriendTest extends MemberTest {

    /**
     * Reads the server state directly, so a test can check the writes the screens made rather than
     * what they display.
     */
    private int friendsOf(String userId) {
        return server.state().filter("friends", f -> Json.str(f, "user_id").equals(userId)).size();
    }

    /**
     * The cast throws ClassCastException if edit_ea is not an EditText on that screen, and a null
     * view gives a NullPointerException.
     */
    private static void type(android.app.Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.edit_ea)).setText(text);
    }

    @Test
    public void friendIsSearchedChattedWithAndDeleted() {
        IndexActivity index = mine(ZHANGSAN);
        ZestActivity friends = entry(index, "我的好友", ZestActivity.class);
        shows(friends, "我的好友", "lisi", "138****0002");
        // A query matching no friend must replace the rows with 没有找到该好友, and clearing it must
        // bring lisi back.
        type(friends, "wang");
        shows(friends, "没有找到该好友");
        gone(friends, "lisi");
        type(friends, "");
        shows(friends, "lisi");
        tap(friends, "lisi");
        CustomActivity chat = follow(CustomActivity.class, nextStarted(friends));
        shows(chat, "lisi", "你好，邀请码收到了，谢谢！");
        gone(chat, "暂无数据");
        type(chat, "明天见");
        tap(chat, "发送");
        // The send is waited on through its chatlogs record, whose receiver_id 2 shows the message
        // went to lisi and not to the sender.
        waitFor(() -> server.state().find("chatlogs", "content", "明天见") != null);
        assertEquals("2", Json.str(server.state().find("chatlogs", "content", "明天见"), "receiver_id"));
        // Only once the input is emptied is the sent text expected in the chat.
        waitFor(() -> ((EditText) chat.findViewById(R.id.edit_ea)).length() == 0);
        shows(chat, "明天见");

        // The friend list stays open behind the chat, so 删除 is tapped on it directly; the deletion
        // is confirmed by member 1 having no friends records left.
        tap(friends, "删除");
        waitFor(() -> friendsOf("1") == 0);
        gone(friends, "lisi");
    }

    @Test
    public void friendIsAdded() {
        IndexActivity index = mine(LISI);
        ZestActivity friends = entry(index, "我的好友", ZestActivity.class);
        shows(friends, "我的好友");
        tap(friends, "添加好友");
        YestActivity add = follow(YestActivity.class, nextStarted(friends));
        shows(add, "添加好友");
        type(add, "zhangsan");
        tap(add, "提交");
        // A successful add finishes the add screen; member 2 then holds one friends record, and
        // the list behind shows zhangsan with his masked phone.
        waitFor(add::isFinishing);
        assertEquals(1, friendsOf("2"));
        shows(friends, "zhangsan", "138****0001");
    }

    @Test
    public void addingSomeoneAlreadyAFriendShowsTheServersMessage() {
        IndexActivity index = mine(ZHANGSAN);
        ZestActivity friends = entry(index, "我的好友", ZestActivity.class);
        tap(friends, "添加好友");
        YestActivity add = follow(YestActivity.class, nextStarted(friends));
        type(add, "lisi");
        tap(add, "提交");
        toast("该用户已是您的好友");
        // On the refusal the add screen stays open and member 1 still has exactly one friend, so
        // nothing was written.
        assertFalse(add.isFinishing());
        assertEquals(1, friendsOf("1"));
    }
}
