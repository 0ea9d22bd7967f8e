/*
 * Walks the legacy login, registration, password reset and account screens against the server
 * state. openLogin reaches LoginActivity through the me tab. Each test fills forms through their
 * EditTexts, then waits for the screen to finish or for a toast before reading SpUtil, the saved
 * preferences, the UserDb table or the server's members. The SMS tests type the code the server
 * last issued for the phone. account sets one member field at the server before signing in, so the
 * account screen loads it.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in (phone and password; QQ, which ends cancelled) and register. */
public class AccountLegacyTest extends LegacyTest {

    /** The me tab's first entry sends a visitor to the login screen. */
    private LoginActivity openLogin() {
        // A visitor's tap on 我的订单 leads to the login screen, so no signIn happens here.
        MainActivity main = MeLegacyTest.meTab();
        tap("我的订单");
        return next(main, LoginActivity.class);
    }

    @Test
    public void loginKeepsTheMemberAndQqEndsCancelled() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_mima)).setText("123456");
        tap(login.findViewById(R.id.btn_logins));
        // The screen finishes on success, and the saved values are read only after that.
        waitFor(() -> login.isFinishing());
        assertEquals("13800000001", SpUtil.getInstance(app()).getUsername());
        // The login is kept, and the password is nowhere in the saved settings.
        assertNotEquals("", SpUtil.getInstance(app()).getPassword());
        // No value in the SharedPreferences file equals the typed password.
        assertFalse(app().getSharedPreferences("SharedPreferences", 0).getAll().containsValue("123456"));
        // The member's real name from the server is written to the local user table under the
        // phone.
        assertEquals("张三", new UserDb(app()).selectInfo("13800000001").getRealName());
    }

    @Test
    public void qqLoginEndsCancelled() {
        openLogin();
        tap("QQ登录");
        // The QQ path ends in a cancel toast and leaves the stored password empty.
        waitFor(() -> "取消登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtil.getInstance(app()).getPassword());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_mima)).setText("654321");
        tap(login.findViewById(R.id.btn_logins));
        // The server's refusal is shown as a toast, and nothing is saved.
        waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtil.getInstance(app()).getPassword());
    }

    @Test
    public void registerWithTheSmsCodeMakesTheMember() {
        LoginActivity login = openLogin();
        tap("注册");
        ActActivity act = next(login, ActActivity.class);
        ((EditText) act.findViewById(R.id.phone)).setText("13900001111");
        tap("获取验证码");
        // Waits until the server has recorded a code for the phone, then types that code.
        waitFor(() -> server.state().lastSmsCode("13900001111") != null);
        ((EditText) act.findViewById(R.id.ed_code)).setText(server.state().lastSmsCode("13900001111"));
        ((EditText) act.findViewById(R.id.mima)).setText("abc12345");
        ((EditText) act.findViewById(R.id.realname)).setText("王五");
        ((EditText) act.findViewById(R.id.visitor_num)).setText("13800000001");
        tap(act.findViewById(R.id.regist));
        waitFor(() -> act.isFinishing());
        JsonObject member = server.state().memberByPhone("13900001111");
        assertNotNull(member);
        // The server holds the password exactly as it was typed.
        assertEquals("abc12345", member.get("password").getAsString());
        // The referrer phone 13800000001 resolves to member 1, stored as refer_id.
        assertEquals("1", member.get("refer_id").getAsString());
    }

    @Test
    public void registerWithAWrongCodeIsRefused() {
        LoginActivity login = openLogin();
        tap("注册");
        ActActivity act = next(login, ActActivity.class);
        ((EditText) act.findViewById(R.id.phone)).setText("13900001111");
        tap("获取验证码");
        // The wrong code always differs from the issued one: 000000, or 111111 when 000000 was
        // issued.
        waitFor(() -> server.state().lastSmsCode("13900001111") != null);
        ((EditText) act.findViewById(R.id.ed_code)).setText("000000".equals(server.state().lastSmsCode("13900001111")) ? "111111" : "000000");
        ((EditText) act.findViewById(R.id.mima)).setText("abc12345");
        tap(act.findViewById(R.id.regist));
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().memberByPhone("13900001111"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = openLogin();
        tap("忘记密码");
        ActActivity act = next(login, ActActivity.class);
        // ActActivity also shows the reset page, which is recognised by its title.
        assertShows(act, "找回密码");
        ((EditText) act.findViewById(R.id.wjPhone)).setText("13800000002");
        tap("获取验证码");
        waitFor(() -> server.state().lastSmsCode("13800000002") != null);
        ((EditText) act.findViewById(R.id.code)).setText(server.state().lastSmsCode("13800000002"));
        EditText password = act.findViewById(R.id.pwd);
        password.setText("newpass9");
        // the eye shows the password as typed
        tap(act.findViewById(R.id.pwd_no));
        // Pins the input type the eye sets on the password field.
        assertEquals(0x91, password.getInputType());
        tap("修改密码");
        waitFor(act::isFinishing);
        // The new password reaches the server's member record.
        assertEquals("newpass9", server.state().memberByPhone("13800000002").get("password").getAsString());
    }

    /** 13800000001, with field set to value at the server, signed in on the account screen (me tab, 返利). */
    private ActActivity account(String field, String value) throws Exception {
        // The field is set at the server before signIn, so the account screen loads it.
        server.state().memberByPhone("13800000001").addProperty(field, value);
        signIn("13800000001");
        MainActivity main = MeLegacyTest.meTab();
        tap("返利");
        ActActivity account = next(main, ActActivity.class);
        // Waiting for 退出登录 to show means the account screen has loaded.
        settle(() -> texts(decor(account)).contains("退出登录"));
        return account;
    }

    @Test
    public void theAccountShowsANicknameWithAnUnderscoreWhole() throws Exception {
        // The nickname must show whole, with the part after the underscore kept.
        assertShows(account("user_name", "zhang_san"), "zhang_san");
    }

    @Test
    public void aBrandSuppliersLevelShowsItsOwnLevel() throws Exception {
        // grade_id 9 is the level named 品牌供应商, which the level screen receives in its level extra.
        ActActivity account = account("grade_id", "9");
        tap("我的级别");
        AbtActivity level = next(account, AbtActivity.class);
        assertEquals("品牌供应商", level.getIntent().getStringExtra("level"));
        assertShows(level, "品牌供应商");
    }

    @Test
    public void logOutForgetsTheMember() throws Exception {
        signIn("13800000001");
        MainActivity main = MeLegacyTest.meTab();
        tap("返利");
        ActActivity account = next(main, ActActivity.class);
        // Logging out returns to LoginActivity with a toast and clears the stored password.
        tap("退出登录");
        next(account, LoginActivity.class);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getInstance(app()).getPassword());
    }
}
