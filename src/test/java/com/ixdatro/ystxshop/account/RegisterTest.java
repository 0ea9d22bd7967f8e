package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;

/** Registering from the login screen: an SMS code to the new phone, a referrer (phone or invitation code), two passwords. */
public class RegisterTest extends AccountTest {

    /** The register form opened from login, filled (referrer as given) up to the SMS code sent to 13800000009. */
    private Activity formWithCode(LoginActivity login, String referrer) {
        tap(login, R.id.txt_tb);
        Activity regist = follow(login);
        type(regist, R.id.edit_ea, referrer);
        type(regist, R.id.edit_eb, "wangwu");
        type(regist, R.id.edit_ec, "13800000009");
        tap(regist, R.id.btn_ba);
        waitFor(() -> regist.getString(R.string.msg_send_ok).equals(toast()));
        type(regist, R.id.edit_ed, server.state().lastSmsCode("13800000009"));
        tap(regist, R.id.lay_lg); // 我已阅读并同意《用户注册协议》
        return regist;
    }

    @Test
    public void registersFromTheLoginScreen() {
        LoginActivity login = loginScreen();
        Activity regist = formWithCode(login, "13800000001");
        type(regist, R.id.edit_ee, "abc12345");
        type(regist, R.id.edit_ef, "abc12345");
        tap(regist, R.id.btn_bb);
        waitFor(() -> "注册成功".equals(toast()));

        JsonObject member = server.state().memberByPhone("13800000009");
        assertEquals("wangwu", member.get("user_name").getAsString());
        assertEquals("1", member.get("refer_id").getAsString());
        assertEquals(member.get("user_id").getAsString(), kept("userId"));
        assertEquals(View.VISIBLE, regist.findViewById(R.id.foot_la).getVisibility());
        // the login screen closes once the new member is logged in (ExitEvent 3)
        assertTrue(login.isFinishing());
    }

    @Test
    public void registersWithTheCodeTheInvitePageCopies() {
        // zhangsan copies his code on 邀请好友 and logs out; his friend registers on the phone with it
        IndexActivity index = mine("13800000001");
        Activity share = open(index, "邀请好友");
        settle(() -> texts(decor(share)).contains("我的邀请码：zhangsan"));
        tap("复制");
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String code = clip.getPrimaryClip().getItemAt(0).getText().toString();
        ManageUserActivity settings = open(index, "设置");
        tap(settings, R.id.btn_be);
        waitFor(settings::isFinishing);
        LoginActivity login = follow(settings);
        Activity regist = formWithCode(login, code);
        type(regist, R.id.edit_ee, "abc12345");
        type(regist, R.id.edit_ef, "abc12345");
        tap(regist, R.id.btn_bb);
        waitFor(() -> "注册成功".equals(toast()));

        assertEquals("1", server.state().memberByPhone("13800000009").get("refer_id").getAsString());
    }

    @Test
    public void differentPasswordsAreRefusedBeforeTheServer() {
        Activity regist = formWithCode(loginScreen(), "13800000001");
        type(regist, R.id.edit_ee, "abc12345");
        type(regist, R.id.edit_ef, "abc12346");
        tap(regist, R.id.btn_bb);

        assertEquals("两次输入的密码不一致", toast());
        assertNull(server.state().memberByPhone("13800000009"));
    }
}
