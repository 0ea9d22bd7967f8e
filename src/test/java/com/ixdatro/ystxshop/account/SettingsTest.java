/*
 * Opens the settings screen for member 1 and checks its labels, the version check, the portrait
 * upload, the about page and logout. The portrait tests grant the camera permission, pick a photo
 * and compare the server's portrait before and after. A refused upload is forced by logging member
 * 1 out on the server first. Logout is checked on the server token, the kept userId and token, and
 * the login screen started next.
 */
package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

/** The settings screen the mine tab opens: what it shows, the portrait, the about page, logout. */
public class SettingsTest extends AccountTest {

    @Test
    public void showsTheMembersSettings() {
        ManageUserActivity settings = settings("13800000001");
        List<String> texts = texts(settings.getWindow().getDecorView());

        assertTrue(texts.contains("已认证"));
        assertTrue(texts.contains("已绑定"));
        assertTrue(texts.contains("V1.0"));
        assertTrue(texts.contains("zhangsan@example.com"));
        // lay_ll runs the version check, which reports through the no_version toast.
        tap(settings, R.id.lay_ll);
        waitFor(() -> settings.getString(R.string.no_version).equals(toast()));
    }

    @Test
    public void uploadsANewPortrait() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ManageUserActivity settings = settings("13800000001");
        String before = server.state().member("1").get("portrait").getAsString();
        tap(settings, R.id.lay_lc);
        // After spi_ba the next started activity must be ACTION_PICK; pickPhoto then supplies the
        // photo.
        tap(settings, R.id.spi_ba);
        assertEquals(Intent.ACTION_PICK, shadowOf(settings).peekNextStartedActivity().getAction());
        pickPhoto(settings);
        waitFor(() -> "上传头像成功".equals(toast()));

        assertNotEquals(before, server.state().member("1").get("portrait").getAsString());
        // The first upload the server recorded must have used the form field named portrait.
        assertEquals("portrait", server.state().array("uploads").get(0).getAsJsonObject().get("field").getAsString());
    }

    @Test
    public void aRefusedPortraitIsNotReportedAsUploaded() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ManageUserActivity settings = settings("13800000001");
        String before = server.state().member("1").get("portrait").getAsString();
        // Logging member 1 out on the server while the app still holds its token makes the upload
        // refused, so the failure toast shows and the portrait stays.
        server.state().logout("1");
        tap(settings, R.id.lay_lc);
        tap(settings, R.id.spi_ba);
        pickPhoto(settings);
        waitFor(() -> "上传头像失败".equals(toast()));

        assertEquals(before, server.state().member("1").get("portrait").getAsString());
    }

    @Test
    public void opensTheAboutPage() {
        // CALL_PHONE is granted so that tapping txt_th reaches the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ManageUserActivity settings = settings("13800000001");
        tap(settings, R.id.lay_lm);
        Activity about = follow(settings);
        assertEquals("关于我们", texts(screen(about).findViewById(R.id.bar_ta)).get(0));
        tap(about, R.id.txt_th);

        Intent dial = nextStarted(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void logsOut() {
        ManageUserActivity settings = settings("13800000001");
        tap(settings, R.id.btn_be);
        waitFor(() -> settings.isFinishing());

        // Logout removes member 1's server token, and the kept userId and token read back as empty
        // strings.
        assertNull(server.state().tokenOf("1"));
        assertEquals("", kept("userId"));
        assertEquals("", kept("token"));
        // The screen started after logout is LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }
}
