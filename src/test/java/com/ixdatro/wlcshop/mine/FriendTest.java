package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.ixdatro.wlcshop.activity.friend.FriendActivity;
import com.ixdatro.wlcshop.activity.friend.FriendNextActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * wlcshop's friends from the mine tab's 我的好友: the list (Myfriend/friend_list), delete
 * (Myfriend/friend_del) and add by user name (Myfriend/friend_add), each kept at the server; the
 * adds the server refuses.
 */
public class FriendTest extends WlcMineTest {

    private FriendActivity friends() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("我的好友");
        FriendActivity friends = opened(index, FriendActivity.class);
        settle(() -> texts(decor(friends)).contains("lisi"));
        return friends;
    }

    @Test
    public void deleteFriendThenAddBack() {
        FriendActivity friends = friends();

        tap("删除");
        tap("确定");
        settle(() -> !texts(decor(friends)).contains("lisi"));
        assertEquals(0, server.state().array("friends").size());

        tap("添加好友");
        FriendNextActivity add = opened(friends, FriendNextActivity.class);
        ((EditText) add.findViewById(R.id.edit_ea)).setText("lisi");
        tap("添加");
        settle(add::isFinishing);
        settle(() -> texts(decor(friends)).contains("lisi"));
        assertFalse(server.state().filter("friends", f -> f.get("friend_id").getAsString().equals("2")).isEmpty());
    }

    /** Adding: nobody by that name, oneself, or a friend already are refused with the server's words. */
    @Test
    public void addRefusals() {
        FriendActivity friends = friends();
        tap("添加好友");
        FriendNextActivity add = opened(friends, FriendNextActivity.class);
        for (String[] c : new String[][]{{"nobody", "该用户不存在"}, {"zhangsan", "不能添加自己为好友"},
                {"lisi", "该用户已是您的好友"}}) {
            ((EditText) add.findViewById(R.id.edit_ea)).setText(c[0]);
            tap("添加");
            settle(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(add.isFinishing());
        }
    }
}
