package com.ixdatro.wlcshop.member;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.ixdatro.wlcshop.activity.friend.FriendActivity;
import com.ixdatro.wlcshop.activity.friend.FriendNextActivity;
import com.ixdatro.wlcshop.activity.message.ServiceActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * My friends (the mine tab's 我的好友: FriendActivity with KEY_1 true): the list, adding one by
 * user name, deleting one, and the chat a friend's row opens.
 */
public class FriendTest extends WlcMemberTest {

    private static Bundle friends() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_1", true);
        return bundle;
    }

    @Test
    public void chatsWithFriend() {
        FriendActivity list = entry("13800000001", FriendActivity.class, friends(), "lisi");
        tap("lisi");
        ServiceActivity chat = opened(list, ServiceActivity.class);
        settle(() -> shows(chat, "你好，邀请码收到了，谢谢！"));
        ((EditText) chat.findViewById(R.id.edit_ea)).setText("不客气");
        tap("发送");
        EditText input = chat.findViewById(R.id.edit_ea);
        settle(() -> input.getText().length() == 0 && shows(chat, "不客气"));
    }

    /** Adding: nobody by that name, oneself, or a friend already are refused with the server's words. */
    @Test
    public void addRefusals() {
        FriendActivity list = entry("13800000001", FriendActivity.class, friends(), "lisi");
        tap("添加好友");
        FriendNextActivity add = opened(list, FriendNextActivity.class);
        for (String[] c : new String[][]{{"nobody", "该用户不存在"}, {"zhangsan", "不能添加自己为好友"},
                {"lisi", "该用户已是您的好友"}}) {
            ((EditText) add.findViewById(R.id.edit_ea)).setText(c[0]);
            tap("添加");
            settle(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(add.isFinishing());
        }
    }
}
