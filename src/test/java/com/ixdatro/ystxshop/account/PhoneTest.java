/*
 * Changes member 1's bound phone with codes sent to both the old and the new number. Binds a phone
 * for member 2 after its phone is cleared on the server and in the kept preferences. Both tests
 * read SMS codes from the server state after the send toast, then check the server's phone_mob and
 * the kept phone value.
 */
package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;
import com.ixdatro.ystxshop.model.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the bound phone (a code to the old phone and one to the new); binding a phone, which
 * the mine tab asks a member without one for.
 */
public class PhoneTest extends AccountTest {

    @Test
    public void changesTheBoundPhone() {
        ManageUserActivity settings = settings("13800000001");
        tap(settings, R.id.lay_lh);
        Activity phone = follow(settings);
        // btn_ba sends a code to the current phone; the new number goes into edit_ec before btn_bb
        // sends the second code.
        tap(phone, R.id.btn_ba);
        waitFor(() -> phone.getString(R.string.msg_send_ok).equals(toast()));
        type(phone, R.id.edit_ec, "13800000008");
        // Both sends show the same msg_send_ok toast; the reset makes the second wait see the new
        // toast, not the first.
        ShadowToast.reset();
        tap(phone, R.id.btn_bb);
        waitFor(() -> phone.getString(R.string.msg_send_ok).equals(toast()));
        // The old phone's code goes into edit_eb and the new phone's code into edit_ed.
        type(phone, R.id.edit_eb, server.state().lastSmsCode("13800000001"));
        type(phone, R.id.edit_ed, server.state().lastSmsCode("13800000008"));
        tap(phone, R.id.btn_be);
        waitFor(() -> "修改手机绑定成功".equals(toast()));

        assertEquals("13800000008", server.state().member("1").get("phone_mob").getAsString());
        assertEquals("13800000008", kept("phone"));
        // After the change, the next screen started is IndexActivity.
        assertEquals(IndexActivity.class.getName(), nextStarted(phone).getComponent().getClassName());
    }

    @Test
    public void aMemberWithoutAPhoneBindsOneFromTheMineTab() {
        login("13800000002");
        // Clearing phone_mob on the server and the kept phone after login makes lay_lh on the mine
        // tab open the bind screen.
        server.state().member("2").addProperty("phone_mob", "");
        SPUtil.putString(RuntimeEnvironment.getApplication(), "phone", "");
        IndexActivity index = main();
        tap(index.findViewById(R.id.lay_lh));
        Activity bind = follow(index);
        assertShows(bind, "绑定手机");
        type(bind, R.id.edit_ea, "13800000007");
        tap(bind, R.id.btn_ba);
        waitFor(() -> bind.getString(R.string.msg_send_ok).equals(toast()));
        type(bind, R.id.edit_eb, server.state().lastSmsCode("13800000007"));
        type(bind, R.id.edit_ec, "abc12345");
        tap("确认绑定");
        waitFor(() -> "手机绑定成功".equals(toast()));

        assertEquals("13800000007", server.state().member("2").get("phone_mob").getAsString());
        assertEquals("13800000007", kept("phone"));
    }
}
