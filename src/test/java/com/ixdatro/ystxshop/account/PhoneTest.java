package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Changing the bound phone: a code to the old phone and one to the new. */
public class PhoneTest extends AccountTest {

    @Test
    public void changesTheBoundPhone() {
        ManageUserActivity settings = settings("13800000001");
        tap(settings, R.id.lay_lh);
        Activity phone = follow(settings);
        tap(phone, R.id.btn_ba);
        waitFor(() -> phone.getString(R.string.msg_send_ok).equals(toast()));
        type(phone, R.id.edit_ec, "13800000008");
        ShadowToast.reset();
        tap(phone, R.id.btn_bb);
        waitFor(() -> phone.getString(R.string.msg_send_ok).equals(toast()));
        type(phone, R.id.edit_eb, server.state().lastSmsCode("13800000001"));
        type(phone, R.id.edit_ed, server.state().lastSmsCode("13800000008"));
        tap(phone, R.id.btn_be);
        waitFor(() -> "修改手机绑定成功".equals(toast()));

        assertEquals("13800000008", server.state().member("1").get("phone_mob").getAsString());
        assertEquals("13800000008", kept("phone"));
        assertEquals(IndexActivity.class.getName(), nextStarted(phone).getComponent().getClassName());
    }
}
