/*
 * Drives the real-name certification form and the shop photo upload from the settings screen, then
 * checks the server's member record, the kept preferences and the labels on the settings screen.
 * The private form helper goes from the settings to the introduction and then to the form, and
 * fills its three text fields, so each real-name test starts from the same filled form. Tests that
 * reach the photo picker grant the camera permission before the settings open.
 */
package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Real-name certification with the card photos, and the shop photo certification and its review. */
public class CertificationTest extends AccountTest {

    /** The certification form, from the settings through its introduction, with name, ID and term typed. */
    private static Activity form(ManageUserActivity settings) {
        // Two taps in turn: lay_ld on the settings, then lay_nh on the introduction that the first
        // tap opened.
        tap(settings, R.id.lay_ld);
        Activity intro = follow(settings);
        tap(intro, R.id.lay_nh);
        Activity cery = follow(intro);
        type(cery, R.id.edit_ea, "李四");
        type(cery, R.id.edit_eb, "110101199202021234");
        type(cery, R.id.edit_ec, "2021.01.01-2041.01.01");
        return cery;
    }

    @Test
    public void certifiesTheRealName() throws IOException {
        // The camera permission is granted before any tap can reach the photo picker;
        // aMissingCardPhotoIsAskedFor never reaches the picker and so skips it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ManageUserActivity settings = settings("13800000002");
        Activity cery = form(settings);
        // Each card side takes the same three steps: tap that side's layout (lay_nd, then lay_ne),
        // tap foot_na, then pick a photo.
        tap(cery, R.id.lay_nd);
        tap(cery, R.id.foot_na);
        pickPhoto(cery);
        tap(cery, R.id.lay_ne);
        tap(cery, R.id.foot_na);
        pickPhoto(cery);
        // With both sides picked, lay_lf must be visible before the form is submitted.
        assertEquals(View.VISIBLE, cery.findViewById(R.id.lay_lf).getVisibility());
        tap(cery, R.id.btn_ba);
        // The server is asserted only after the form finishes, once the submit has gone through.
        waitFor(() -> cery.isFinishing());

        JsonObject member = server.state().member("2");
        assertEquals("1", member.get("is_certified").getAsString());
        assertEquals("李四", member.get("real_name").getAsString());
        assertEquals("1", kept("userCery"));
        assertEquals("已认证", ((android.widget.TextView) settings.findViewById(R.id.txt_tb)).getText().toString());
    }

    @Test
    public void aMissingCardPhotoIsAskedFor() {
        ManageUserActivity settings = settings("13800000002");
        Activity cery = form(settings);
        // Submitting with the text filled in but no photos: the front photo is checked first, so
        // its toast is shown and is_certified stays "0".
        tap(cery, R.id.btn_ba);

        assertEquals("请上传身份证正面照片", toast());
        assertEquals("0", server.state().member("2").get("is_certified").getAsString());
    }

    @Test
    public void uploadsTheShopPhotoForReview() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ManageUserActivity settings = settings("13800000001");
        tap(settings, R.id.lay_kb);
        Activity cerz = follow(settings);
        tap(cerz, R.id.lay_ng);
        tap(cerz, R.id.spi_ba);
        pickPhoto(cerz);
        tap(cerz, R.id.btn_bg);
        waitFor(() -> cerz.isFinishing());

        // A value of "0" in both is_shop_photo and the kept dpmt marks the photo as waiting for
        // review, which the settings then show as 认证中.
        assertEquals("0", server.state().member("1").get("is_shop_photo").getAsString());
        assertEquals("0", kept("dpmt"));
        // the settings show the review and open its page
        assertEquals("认证中", ((android.widget.TextView) settings.findViewById(R.id.txt_za)).getText().toString());
        Activity review = follow(settings);
        // The review text arrives after the page opens, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> texts(screen(review)).contains("系统正在审核中，请耐心等待"));
    }
}
