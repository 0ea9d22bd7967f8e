/*
 * Drives the pay password menu reached from lay_lj on the settings. txt_tx leads to changing the
 * pay password with the old one, and txt_tz leads to setting one with a code mailed to the bound
 * email. For a member with no email, txt_tz shows a dialog instead, and its positive button starts
 * the bind email screen. Results are checked on the server's zf_pass and email_codes and on the
 * kept payPwd flag.
 */
package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pay password: changed with the old one; set (first time or forgotten) with a code mailed
 * to the bound email, which a member without one is sent to bind first.
 */
public class PayPasswordTest extends AccountTest {

    @Test
    public void changesThePayPassword() {
        ManageUserActivity settings = settings("13800000001");
        tap(settings, R.id.lay_lj);
        Activity menu = follow(settings);
        tap(menu, R.id.txt_tx);
        Activity change = follow(menu);
        // 666666 is typed as member 1's current pay password, then the new one is typed twice.
        type(change, R.id.edit_ea, "666666");
        type(change, R.id.edit_eb, "123123");
        type(change, R.id.edit_ec, "123123");
        tap(change, R.id.btn_ba);
        waitFor(() -> "支付密码修改成功".equals(toast()));

        assertEquals("123123", server.state().member("1").get("zf_pass").getAsString());
    }

    @Test
    public void setsThePayPasswordWithACodeMailedToTheBoundEmail() {
        // The email is put on member 2 before the settings open, so the set screen sends a code
        // instead of asking to bind.
        server.state().member("2").addProperty("email", "lisi@example.com");
        ManageUserActivity settings = settings("13800000002");
        tap(settings, R.id.lay_lj);
        Activity menu = follow(settings);
        tap(menu, R.id.txt_tz);
        Activity set = follow(menu);
        // btn_ba requests the code; mailedCode is read only after the toast confirms it was sent.
        tap(set, R.id.btn_ba);
        waitFor(() -> "验证码已发送至您的邮箱".equals(toast()));
        type(set, R.id.edit_ea, mailedCode());
        type(set, R.id.edit_eb, "246810");
        type(set, R.id.edit_ec, "246810");
        tap(set, R.id.btn_bb);
        waitFor(() -> "支付密码设置成功".equals(toast()));

        assertEquals("246810", server.state().member("2").get("zf_pass").getAsString());
        // The kept payPwd becomes "1" once a pay password is set.
        assertEquals("1", kept("payPwd"));
    }

    @Test
    public void setsNothingWithoutABoundEmail() {
        ManageUserActivity settings = settings("13800000002");
        tap(settings, R.id.lay_lj);
        Activity menu = follow(settings);
        tap(menu, R.id.txt_tz);

        // With no email, tapping txt_tz shows a dialog instead of the set screen, so the latest
        // dialog is read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("请先绑定邮箱，以找回支付密码？", message.getText().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The started screen gets 绑定邮箱 under KEY_2, and the server has recorded no mailed code.
        assertEquals("绑定邮箱", nextStarted(menu).getStringExtra("KEY_2"));
        assertEquals(0, server.state().array("email_codes").size());
    }
}
