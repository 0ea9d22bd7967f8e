package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.message.CustomActivity;
import com.ixdatro.ystxshop.model.custom.MessageModel;

import org.junit.Test;
import org.parceler.Parcels;

import shopserver.Json;

/** 我的消息 (ZestActivity 23 from the mine tab), its kinds (YestActivity 3..6) and the chats (CustomActivity). */
public class MessageTest extends MemberTest {

    private long unread(String type) {
        return server.state().filter("messages", m -> Json.str(m, "user_id").equals("1")
                && Json.str(m, "message_type").equals(type) && !Json.str(m, "is_read").equals("1")).size();
    }

    @Test
    public void readingAKindClearsItsUnreadCount() {
        IndexActivity index = mine(ZHANGSAN);
        ZestActivity overview = entry(index, "我的消息", ZestActivity.class);
        shows(overview, "系统消息", "优惠促销", "物流消息", "私人消息", "2");
        tap(overview, "系统消息");
        YestActivity system = follow(YestActivity.class, nextStarted(overview));
        shows(system, "系统消息", "账户安全提醒", "积分到账");
        assertEquals(0, unread("系统消息"));
        gone(overview, "2");
        tap(overview, "物流消息");
        YestActivity logistics = follow(YestActivity.class, nextStarted(overview));
        shows(logistics, "已发货", "每日坚果礼盒 30袋", "碎花雪纺连衣裙");
        assertEquals(0, unread("物流消息"));
    }

    @Test
    public void chatIsReadThenDeleted() {
        IndexActivity index = mine(ZHANGSAN);
        ZestActivity overview = entry(index, "我的消息", ZestActivity.class);
        tap(overview, "私人消息");
        YestActivity persons = follow(YestActivity.class, nextStarted(overview));
        shows(persons, "lisi", "你好，邀请码收到了，谢谢！", "1");
        tap(persons, "lisi");
        CustomActivity chat = follow(CustomActivity.class, nextStarted(persons));
        shows(chat, "lisi", "你好，邀请码收到了，谢谢！");
        gone(persons, "1");

        tapRow(persons, "lisi", R.id.menu_tb);
        toast("删除成功");
        gone(persons, "lisi");
        assertEquals(0, server.state().array("chatlogs").size());
    }

    @Test
    public void customerServiceGetsTheMessage() {
        login(ZHANGSAN);
        // as the store page and the order detail open it: the store under its id
        MessageModel store = new MessageModel();
        store.user_id = "3";
        store.user_name = "美味零食铺";
        Bundle extras = new Bundle();
        extras.putString("KEY_1", "店铺");
        extras.putParcelable("KEY_2", Parcels.wrap(store));
        CustomActivity chat = open(CustomActivity.class, extras);
        shows(chat, "美味零食铺");
        ((EditText) chat.findViewById(R.id.edit_ea)).setText("请问坚果什么时候发货？");
        click(chat, R.id.txt_ta);
        waitFor(() -> server.state().find("chatlogs", "content", "请问坚果什么时候发货？") != null);
        assertEquals("3", Json.str(server.state().find("chatlogs", "content", "请问坚果什么时候发货？"), "receiver_id"));
        // the field is emptied and the sent message comes back in the chat
        waitFor(() -> ((EditText) chat.findViewById(R.id.edit_ea)).length() == 0);
        shows(chat, "请问坚果什么时候发货？");
    }
}
