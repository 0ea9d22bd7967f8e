package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in (phone and password; QQ, which ends cancelled) and register. */
public class AccountLegacyTest extends LegacyTest {

    private LoginActivity openLogin() {
        // the QQ client lives in MainActivity, which opens the login screen
        Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)).setup().get();
    }

    @Test
    public void loginKeepsTheMemberAndQqEndsCancelled() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_mima)).setText("123456");
        login.findViewById(R.id.btn_logins).performClick();
        waitFor(() -> login.isFinishing());
        assertEquals("123456", SpUtil.getInstance(app()).getPassword());
        assertEquals("张三", new UserDb(app()).selectInfo("13800000001").getRealName());

        LoginActivity again = openLogin();
        again.findViewById(R.id.qqdl).performClick();
        waitFor(() -> "取消登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_mima)).setText("654321");
        login.findViewById(R.id.btn_logins).performClick();
        waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtil.getInstance(app()).getPassword());
    }

    @Test
    public void registerWithTheSmsCodeMakesTheMember() {
        // LoginActivity's "注册" opens ActActivity without extras
        ActActivity act = Robolectric.buildActivity(ActActivity.class, new Intent(app(), ActActivity.class)).setup().get();
        ((EditText) act.findViewById(R.id.phone)).setText("13900001111");
        act.findViewById(R.id.btn_code).performClick();
        waitFor(() -> server.state().lastSmsCode("13900001111") != null);
        ((EditText) act.findViewById(R.id.ed_code)).setText(server.state().lastSmsCode("13900001111"));
        ((EditText) act.findViewById(R.id.mima)).setText("abc12345");
        ((EditText) act.findViewById(R.id.realname)).setText("王五");
        ((EditText) act.findViewById(R.id.visitor_num)).setText("13800000001");
        act.findViewById(R.id.regist).performClick();
        waitFor(() -> act.isFinishing());
        JsonObject member = server.state().memberByPhone("13900001111");
        assertNotNull(member);
        assertEquals("abc12345", member.get("password").getAsString());
        assertEquals("1", member.get("refer_id").getAsString());
    }

    @Test
    public void registerWithAWrongCodeIsRefused() {
        ActActivity act = Robolectric.buildActivity(ActActivity.class, new Intent(app(), ActActivity.class)).setup().get();
        ((EditText) act.findViewById(R.id.phone)).setText("13900001111");
        act.findViewById(R.id.btn_code).performClick();
        waitFor(() -> server.state().lastSmsCode("13900001111") != null);
        ((EditText) act.findViewById(R.id.ed_code)).setText("000000".equals(server.state().lastSmsCode("13900001111")) ? "111111" : "000000");
        ((EditText) act.findViewById(R.id.mima)).setText("abc12345");
        act.findViewById(R.id.regist).performClick();
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().memberByPhone("13900001111"));
    }
}
