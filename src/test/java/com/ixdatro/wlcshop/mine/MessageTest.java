/*
 * Opens the message centre from member 13800000001's mine tab and follows its two lists and a
 * chat. System messages must be marked read at the server once their list shows. A friend chat
 * sends a reply that the server stores. The goods page's 客服 opens a chat addressed to that goods'
 * store.
 */
package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.activity.message.ServiceActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;

/**
 * wlcshop's messages from the mine tab's 我的消息 (Mymessage/status): the system messages
 * (Mymessage/systempm_list, read once shown) and the personal chats (Mymessage/chat_list), whose
 * chat (ServiceActivity: Mymessage/chatlog_list) sends a reply (Mymessage/send); the goods page's
 * 客服 opens the chat with its store.
 */
public class MessageTest extends WlcMineTest {

    private MessageActivity messages() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("我的消息");
        return opened(index, MessageActivity.class);
    }

    @Test
    public void systemMessagesShowAndBecomeRead() {
        MessageActivity messages = messages();
        // The message page is awaited until it shows 2, so its status has loaded before 系统消息 is
        // tapped.
        settle(() -> texts(decor(messages)).contains("2"));
        tap("系统消息");
        ZestActivity system = opened(messages, ZestActivity.class);
        settle(() -> texts(decor(system)).contains("签到奖励20积分已到账。"));
        // Only showing the list is done here, so msg_id 2 becoming read proves the list marks what
        // it shows.
        assertEquals("1", server.state().find("messages", "msg_id", "2").get("is_read").getAsString());
    }

    @Test
    public void chatWithFriendSendsReply() {
        MessageActivity messages = messages();
        tap("个人消息");
        ZestActivity chats = opened(messages, ZestActivity.class);
        settle(() -> texts(decor(chats)).contains("lisi"));
        tap("lisi");
        ServiceActivity chat = opened(chats, ServiceActivity.class);
        settle(() -> texts(decor(chat)).contains("你好，邀请码收到了，谢谢！"));
        ((EditText) chat.findViewById(R.id.edit_ea)).setText("不客气");
        tap("发送");
        // The count of two is the chat already stored plus the reply, so waiting on it proves the
        // reply reached the server.
        settle(() -> server.state().array("chatlogs").size() == 2);
        settle(() -> texts(decor(chat)).contains("不客气"));
    }

    @Test
    public void chatWithStoreFromGoodsPage() {
        login("13800000001");
        IndexActivity index = startIndex();
        scrollToEnd(index);
        // The home page is scrolled to its end and the goods name awaited before the tap.
        settle(() -> texts(decor(index)).contains("每日坚果礼盒 30袋"));
        tap("每日坚果礼盒 30袋");
        GoodsInfoActivity goods = opened(index, GoodsInfoActivity.class);
        settle(() -> texts(decor(goods)).contains("每日坚果礼盒 30袋"));
        tap("客服");
        ServiceActivity chat = opened(goods, ServiceActivity.class);
        assertShows(chat, "美味零食铺");
        ((EditText) chat.findViewById(R.id.edit_ea)).setText("坚果什么时候发货？");
        tap("发送");
        settle(() -> server.state().find("chatlogs", "content", "坚果什么时候发货？") != null);
        // The message must go to receiver_id 103, the id the test expects for the goods' store.
        assertEquals("103", server.state().find("chatlogs", "content", "坚果什么时候发货？").get("receiver_id").getAsString());
        EditText input = chat.findViewById(R.id.edit_ea);
        // Both must hold: the input is cleared after sending and the sent text shows in the chat.
        settle(() -> input.getText().length() == 0 && texts(decor(chat)).contains("坚果什么时候发货？"));
    }
}
