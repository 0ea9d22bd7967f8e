/*
 * Logs in from the main screen's mine entry, by password and by SMS code, and checks what a wrong
 * password, an empty account or a wrong code produce. A successful login is judged by the login
 * screen finishing, by the kept userId, token and userName, and by the member's server token. A
 * failure is judged by the toast and by the login screen staying open. SMS codes are read from the
 * server state after the send toast, so each one is the code just sent.
 */
package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Logging in: phone and password, phone and SMS code, and what a wrong or missing input shows. */
public class LoginTest extends AccountTest {

    @Test
    public void logsInWithPhoneAndPassword() {
        IndexActivity index = main();
        // Tapping lay_lh while logged out leads to the login screen, which follow then picks up.
        tap(index.findViewById(R.id.lay_lh));
        LoginActivity login = follow(index);
        type(login, R.id.edit_ea, "13800000001");
        type(login, R.id.edit_eb, "123456");
        tap(login, R.id.btn_ba);
        // Kept values are read only after the login screen finishes, once the login response has
        // been stored.
        waitFor(() -> finishing(login));

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_ye), toast());
        assertEquals("1", kept("userId"));
        assertEquals(server.state().tokenOf("1"), kept("token"));
        assertEquals("zhangsan", kept("userName"));
        // the mine tab now shows the member
        tap(index.findViewById(R.id.lay_lh));
        // The member name appears only after the mine tab has loaded, hence settle.
        settle(() -> texts(decor(index)).contains("zhangsan(合伙人)"));
    }

    @Test
    public void logsInWithSmsCode() {
        IndexActivity index = main();
        tap(index.findViewById(R.id.lay_lh));
        LoginActivity login = follow(index);
        // lay_ld switches the form to SMS login; the first text of txt_sa confirms the switch
        // before the phone goes into edit_ed.
        tap(login, R.id.lay_ld);
        assertEquals("银商会员登录", texts(login.findViewById(R.id.txt_sa)).get(0));
        type(login, R.id.edit_ed, "13800000002");
        tap(login, R.id.lay_lc);
        // The test waits for the send toast before reading lastSmsCode, so the code exists by
        // then.
        waitFor(() -> login.getString(R.string.msg_send_ok).equals(toast()));
        type(login, R.id.edit_ec, server.state().lastSmsCode("13800000002"));
        tap(login, R.id.btn_ba);
        waitFor(() -> finishing(login));

        assertEquals("2", kept("userId"));
        assertEquals(server.state().tokenOf("2"), kept("token"));
        // a member's first login: the main screen shows its welcome for new members
        assertTrue(index.findViewById(R.id.foot_lb).isShown());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginScreen();
        type(login, R.id.edit_ea, "13800000001");
        type(login, R.id.edit_eb, "1234567");
        tap(login, R.id.btn_ba);
        waitFor(() -> "登录密码错误".equals(toast()));

        assertFalse(finishing(login));
        // A refused login leaves member 1 without a server token.
        assertEquals(null, server.state().tokenOf("1"));
    }

    @Test
    public void emptyAccountIsAskedFor() {
        LoginActivity login = loginScreen();
        type(login, R.id.edit_eb, "123456");
        // No server reply is waited for: the empty account is caught on the screen, so the toast
        // is already there.
        tap(login, R.id.btn_ba);

        assertEquals("请输入登录账号", toast());
        assertFalse(finishing(login));
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        LoginActivity login = loginScreen();
        tap(login, R.id.lay_ld);
        type(login, R.id.edit_ed, "13800000001");
        tap(login, R.id.lay_lc);
        waitFor(() -> login.getString(R.string.msg_send_ok).equals(toast()));
        String code = server.state().lastSmsCode("13800000001");
        // Types whichever of 123456 and 654321 is not the code that was sent.
        type(login, R.id.edit_ec, code.equals("123456") ? "654321" : "123456");
        tap(login, R.id.btn_ba);
        waitFor(() -> "短信验证码错误".equals(toast()));

        assertFalse(finishing(login));
    }
}
