/*
 * Tests the member's messages: the overview of kinds with unread counts, reading a kind, reading
 * and deleting a chat, and messaging a store's customer service from an order. It also covers
 * listing chats per partner and the server refusing a message to the member's own store. unread
 * counts member 1's unread messages of a kind on the server, so reads caused just by opening a
 * screen can be checked. Screens are entered from the mine tab or opened directly with the extras
 * the app passes. After each action the server's messages and chatlogs records are checked.
 */
package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.EditText;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.message.CustomActivity;
import com.ixdatro.ystxshop.index.Launch;
import com.ixdatro.ystxshop.model.custom.MessageModel;

import org.junit.Test;
import org.parceler.Parcels;

import shopserver.Json;

/** 我的消息 (ZestActivity 23 from the mine tab), its kinds (YestActivity 3..6) and the chats (CustomActivity). */
public class MessageTest extends MemberTest {

    /**
     * An is_read of anything but 1 counts as unread, so the count drops to 0 only when the server
     * flags every message of that kind.
     */
    private long unread(String type) {
        return server.state().filter("messages", m -> Json.str(m, "user_id").equals("1")
                && Json.str(m, "message_type").equals(type) && !Json.str(m, "is_read").equals("1")).size();
    }

    @Test
    public void readingAKindClearsItsUnreadCount() {
        IndexActivity index = mine(ZHANGSAN);
        ZestActivity overview = entry(index, "我的消息", ZestActivity.class);
        // The text 2 is expected to disappear once 系统消息 is read, which the gone check below relies
        // on.
        shows(overview, "系统消息", "优惠促销", "物流消息", "私人消息", "2");
        tap(overview, "系统消息");
        YestActivity system = follow(YestActivity.class, nextStarted(overview));
        shows(system, "系统消息", "账户安全提醒", "积分到账");
        // Opening the kind alone must mark its messages read on the server; no message is tapped.
        assertEquals(0, unread("系统消息"));
        // The overview stays open under the kind's screen and must drop the count without being
        // reopened.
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
        // The 1 on lisi's row must disappear once the chat is opened, as checked after the chat
        // shows.
        shows(persons, "lisi", "你好，邀请码收到了，谢谢！", "1");
        tap(persons, "lisi");
        CustomActivity chat = follow(CustomActivity.class, nextStarted(persons));
        shows(chat, "lisi", "你好，邀请码收到了，谢谢！");
        gone(persons, "1");

        // menu_tb in lisi's row deletes the chat; afterwards no chatlogs records remain on the
        // server at all.
        tapRow(persons, "lisi", R.id.menu_tb);
        toast("删除成功");
        gone(persons, "lisi");
        assertEquals(0, server.state().array("chatlogs").size());
    }

    @Test
    public void customerServiceOfAnOrderGetsTheMessage() {
        login(ZHANGSAN);
        // the order of 潮流服饰旗舰店 (store 101), as the order list opens its detail
        Bundle extras = keys(1, "订单详情");
        // KEY_3 carries 2, the order; the store 101 appears only as the receiver of the sent
        // message.
        extras.putString("KEY_3", "2");
        YestActivity order = open(YestActivity.class, extras);
        shows(order, "联系客服");
        tap(order, "联系客服");
        CustomActivity chat = follow(CustomActivity.class, nextStarted(order));
        shows(chat, "潮流服饰旗舰店", "暂无数据");
        ((EditText) chat.findViewById(R.id.edit_ea)).setText("请问什么时候发货？");
        tap(chat, "发送");
        waitFor(() -> server.state().find("chatlogs", "content", "请问什么时候发货？") != null);
        // receiver_id 101 checks that the message went to the order's store.
        assertEquals("101", Json.str(server.state().find("chatlogs", "content", "请问什么时候发货？"), "receiver_id"));
        // the field is emptied and the sent message comes back in the chat
        waitFor(() -> ((EditText) chat.findViewById(R.id.edit_ea)).length() == 0);
        shows(chat, "请问什么时候发货？");
        gone(chat, "暂无数据");
    }

    @Test
    public void aChatWithAStoreIsListedUnderTheStoresName() {
        login(ZHANGSAN);
        // Unlike the other tests, the main screen comes from Launch.main and the mine tab is
        // reached by tapping 我的.
        IndexActivity index = Launch.main();
        tap("我的");
        tap(index, "待付款");
        ZestActivity orders = follow(ZestActivity.class, nextStarted(index));
        // The order of 无线蓝牙耳机 belongs to store 102, so its 联系客服 opens that store's chat.
        tap(orders, "无线蓝牙耳机");
        YestActivity order = follow(YestActivity.class, nextStarted(orders));
        tap(order, "联系客服");
        CustomActivity chat = follow(CustomActivity.class, nextStarted(order));
        shows(chat, "数码优选专营店", "暂无数据");
        ((EditText) chat.findViewById(R.id.edit_ea)).setText("请问什么时候发货？");
        tap(chat, "发送");
        shows(chat, "请问什么时候发货？");
        // store 102 and the friend lisi (member 2): two chats, each under its own name with its own message
        ZestActivity overview = entry(index, "我的消息", ZestActivity.class);
        tap(overview, "私人消息");
        YestActivity persons = follow(YestActivity.class, nextStarted(overview));
        // Both chats must be listed, each with its own last message, so the store chat is not
        // merged with the friend's.
        shows(persons, "数码优选专营店", "请问什么时候发货？", "lisi", "你好，邀请码收到了，谢谢！");
    }

    @Test
    public void aMessageToTheMembersOwnStoreIsRefused() {
        login(ZHANGSAN);
        // zhangsan keeps 美味零食铺 (store 103) and opens its chat as the store page does
        server.state().member("1").addProperty("has_store", "1");
        server.state().member("1").addProperty("store", "103");
        // The chat partner is passed as a Parceler-wrapped MessageModel under KEY_2, with the
        // store id 103 as user_id and 店铺 in KEY_1.
        MessageModel store = new MessageModel();
        store.user_id = "103";
        store.user_name = "美味零食铺";
        Bundle extras = new Bundle();
        extras.putString("KEY_1", "店铺");
        extras.putParcelable("KEY_2", Parcels.wrap(store));
        CustomActivity chat = open(CustomActivity.class, extras);
        ((EditText) chat.findViewById(R.id.edit_ea)).setText("在吗");
        tap(chat, "发送");
        toast("不能给自己发消息");
        // The refusal must leave no chatlogs record with the text.
        assertNull(server.state().find("chatlogs", "content", "在吗"));
    }
}
