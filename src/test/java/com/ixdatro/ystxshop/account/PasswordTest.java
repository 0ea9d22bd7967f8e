/*
 * Covers the login password: recovering it from the login screen with an SMS code, and changing it
 * from the settings with the old password. Each test asserts the password stored on the server
 * member after the success or error toast. A refused change leaves member 1's 123456 in place.
 */
package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;

/** The login password: found again with an SMS code, changed from the settings. */
public class PasswordTest extends AccountTest {

    @Test
    public void findsALostPasswordFromTheLoginScreen() {
        LoginActivity login = loginScreen();
        // txt_tc on the login screen opens the recovery form; btn_ba sends the code and btn_bb
        // submits.
        tap(login, R.id.txt_tc);
        Activity find = follow(login);
        type(find, R.id.edit_ea, "13800000002");
        tap(find, R.id.btn_ba);
        // The code is read from the server only after the send toast, once it exists.
        waitFor(() -> find.getString(R.string.msg_send_ok).equals(toast()));
        type(find, R.id.edit_eb, server.state().lastSmsCode("13800000002"));
        type(find, R.id.edit_ec, "newpass1");
        // The new password is typed twice, once in edit_ec and once in edit_ed.
        type(find, R.id.edit_ed, "newpass1");
        tap(find, R.id.btn_bb);
        waitFor(() -> "新密码设置成功".equals(toast()));

        assertEquals("newpass1", server.state().member("2").get("password").getAsString());
    }

    @Test
    public void changesTheLoginPasswordFromTheSettings() {
        ManageUserActivity settings = settings("13800000001");
        tap(settings, R.id.lay_li);
        Activity change = follow(settings);
        type(change, R.id.edit_ea, "123456");
        // edit_ea takes the old password; edit_eb and edit_ec take the new one twice.
        type(change, R.id.edit_eb, "654321a");
        type(change, R.id.edit_ec, "654321a");
        tap(change, R.id.btn_ba);
        waitFor(() -> "修改登录密码成功".equals(toast()));

        assertEquals("654321a", server.state().member("1").get("password").getAsString());
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessage() {
        ManageUserActivity settings = settings("13800000001");
        tap(settings, R.id.lay_li);
        Activity change = follow(settings);
        // 1234567 is not member 1's 123456, so the server refuses and the stored password stays.
        type(change, R.id.edit_ea, "1234567");
        type(change, R.id.edit_eb, "654321a");
        type(change, R.id.edit_ec, "654321a");
        tap(change, R.id.btn_ba);
        waitFor(() -> "原登录密码错误".equals(toast()));

        assertEquals("123456", server.state().member("1").get("password").getAsString());
    }
}
