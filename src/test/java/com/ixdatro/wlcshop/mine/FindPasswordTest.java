/*
 * Walks the password reset from the mine tab's 登录/注册 to the login's 忘记密码. The phone is typed and a
 * code requested. The code the server recorded for that phone is typed back, and the new password
 * is entered twice on the next page. The test passes when member 1's stored password is the new
 * one.
 */
package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.YestActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;

/**
 * wlcshop's lost password, from its login's 忘记密码: an SMS code to the phone
 * (Index/Find_password), then the new password with that code (Index/Set_password).
 */
public class FindPasswordTest extends WlcMineTest {

    @Test
    public void newPasswordBySmsCode() {
        IndexActivity index = startIndex();
        tap("我的");
        settle(() -> texts(decor(index)).contains("登录/注册"));
        tap("登录/注册");
        LoginActivity login = opened(index, LoginActivity.class);
        tap("忘记密码");
        ZestActivity find = opened(login, ZestActivity.class);
        ((EditText) find.findViewById(R.id.edit_ea)).setText("13800000001");
        tap("获取验证码");
        // The code exists only after the request reaches the server, so the test waits for one
        // recorded for this phone.
        settle(() -> server.state().lastSmsCode("13800000001") != null);
        serverQuiet();
        ((EditText) find.findViewById(R.id.edit_eb)).setText(server.state().lastSmsCode("13800000001"));
        tap("下一步");
        YestActivity next = opened(find, YestActivity.class);
        ((EditText) next.findViewById(R.id.edit_ea)).setText("654321");
        ((EditText) next.findViewById(R.id.edit_eb)).setText("654321");
        tap("完成");
        settle(next::isFinishing);
        assertEquals("654321", server.state().member("1").get("password").getAsString());
    }
}
