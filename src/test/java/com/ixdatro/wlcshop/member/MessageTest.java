package com.ixdatro.wlcshop.member;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.activity.message.ServiceActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;

/**
 * My messages (the mine tab's 我的消息: MessageActivity): the unread counts, the system messages,
 * and the personal ones, whose row opens the chat.
 */
public class MessageTest extends WlcMemberTest {

    private MessageActivity messages() {
        MessageActivity messages = entry("13800000001", MessageActivity.class, null, "我的消息");
        settle(() -> "2".equals(((TextView) messages.findViewById(R.id.txt_tb)).getText().toString()));
        assertEquals("1", ((TextView) messages.findViewById(R.id.txt_ta)).getText().toString());
        return messages;
    }

    @Test
    public void systemMessagesAreShownAndRead() {
        MessageActivity messages = messages();
        tap("系统消息");
        ZestActivity system = opened(messages, ZestActivity.class);
        settle(() -> shows(system, "签到奖励20积分已到账。"));
        assertShows(system, "您的账户于新设备登录，如非本人操作请修改密码。");
        // read now: the count falls to none
        MessageActivity again = entry("13800000001", MessageActivity.class, null, "我的消息");
        settle(() -> "0".equals(((TextView) again.findViewById(R.id.txt_tb)).getText().toString()));
    }

    @Test
    public void personalMessageOpensChat() {
        MessageActivity messages = messages();
        tap("个人消息");
        ZestActivity person = opened(messages, ZestActivity.class);
        settle(() -> shows(person, "lisi"));
        tap("lisi");
        ServiceActivity chat = opened(person, ServiceActivity.class);
        settle(() -> shows(chat, "你好，邀请码收到了，谢谢！"));
        assertShows(chat, "lisi");
    }
}
