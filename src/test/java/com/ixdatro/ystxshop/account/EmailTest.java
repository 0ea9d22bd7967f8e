/*
 * Covers binding and unbinding the email from the settings, and a wrong code or password that
 * leaves the stored email as it was. Binding types the address, asks for a code, taps 确定, then
 * types the code read back with mailedCode. Unbinding types the login password into edit_ec. Every
 * test checks the server member's email after the toast appears.
 */
package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;

/** The email of the settings: bound with a code mailed to it, unbound with the login password. */
public class EmailTest extends AccountTest {

    @Test
    public void bindsAnEmailWithTheMailedCode() {
        ManageUserActivity settings = settings("13800000002");
        Activity email = open(settings, "绑定邮箱");
        assertShows(email, "验证码");
        // Member 2 has no email yet, so the bind path shows and the password field edit_ec is
        // hidden; member 1 in the unbind test shows the reverse, with btn_ba hidden.
        assertFalse(screen(email).findViewById(R.id.edit_ec).isShown());
        type(email, R.id.edit_ea, "lisi@example.com");
        tap("获取验证码");
        // txt_tf becoming visible marks the code as sent; 确定 is tapped only after that.
        waitFor(() -> screen(email).findViewById(R.id.txt_tf).getVisibility() == View.VISIBLE);
        tap("确定");
        type(email, R.id.edit_ed, mailedCode());
        tap("确定绑定");
        waitFor(() -> "邮箱绑定成功".equals(toast()));

        assertEquals("lisi@example.com", server.state().member("2").get("email").getAsString());
        assertTrue(email.isFinishing());
        assertShows(settings, "lisi@example.com");
    }

    @Test
    public void unbindsTheEmailWithTheLoginPassword() {
        ManageUserActivity settings = settings("13800000001");
        Activity email = open(settings, "绑定邮箱");
        assertFalse(screen(email).findViewById(R.id.btn_ba).isShown());
        type(email, R.id.edit_ec, "123456");
        tap("解除绑定");
        waitFor(() -> "邮箱解绑成功".equals(toast()));

        // After unbinding, the email field holds an empty string.
        assertEquals("", server.state().member("1").get("email").getAsString());
        assertFalse(texts(decor(settings)).contains("zhangsan@example.com"));
    }

    @Test
    public void aWrongCodeOrPasswordKeepsTheEmailAsItWas() {
        ManageUserActivity settings = settings("13800000002");
        Activity bind = open(settings, "绑定邮箱");
        type(bind, R.id.edit_ea, "lisi@example.com");
        tap("获取验证码");
        waitFor(() -> screen(bind).findViewById(R.id.txt_tf).getVisibility() == View.VISIBLE);
        tap("确定");
        // Types a code certain to differ from the mailed one: if the mailed code is 123456 it
        // types 654321, otherwise 123456.
        type(bind, R.id.edit_ed, mailedCode().equals("123456") ? "654321" : "123456");
        tap("确定绑定");
        waitFor(() -> "邮箱验证码错误".equals(toast()));
        assertEquals("", server.state().member("2").get("email").getAsString());
        assertFalse(bind.isFinishing());

        // The email is set directly on the server member, then a fresh mine tab and settings
        // screen are opened so the screen reads the new value.
        server.state().member("2").addProperty("email", "lisi@example.com");
        Activity unbind = open(mine("13800000002"), "设置");
        Activity email = open(unbind, "绑定邮箱");
        type(email, R.id.edit_ec, "1234567");
        tap("解除绑定");
        // A wrong login password gives the server's 登录密码错误, and the email set above stays.
        waitFor(() -> "登录密码错误".equals(toast()));
        assertEquals("lisi@example.com", server.state().member("2").get("email").getAsString());
    }
}
