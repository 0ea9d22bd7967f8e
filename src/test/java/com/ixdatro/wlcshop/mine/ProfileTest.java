/*
 * Drives the profile screen under Robolectric against the test server, and each test reaches
 * ManageUserActivity by logging in through mineTab and tapping the member's head. Outcomes are
 * checked both on screen and in server.state(). The two forms come back as ZestActivity from
 * profileForm, and submit fills their fields edit_ea and edit_eb. The portrait test feeds activity
 * results by hand, so the album pick must reach the profile before the crop intent exists.
 */
package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.mine.AboutActivity;
import com.ixdatro.wlcshop.activity.mine.ManageUserActivity;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.ystxshop.activity.user.RangeCropActivity;
import com.ixdatro.ystxshop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * wlcshop's profile (ManageUserActivity), opened from the mine tab's head: log out ends the login
 * at the server (Index/Logout) and the mine tab offers the login again; 关于我们 shows the shop;
 * 检查更新 offers the server's newer version (Index/pre_version); a portrait picked from the album
 * and cropped is uploaded (User/profile_edit) and the mine tab keeps its new path (User/Index);
 * the login password changes with the old one (User/password), the bound phone with a code sent
 * to the new one (User/send_message_change, User/mobile_edit).
 */
public class ProfileTest extends WlcMineTest {

    @Test
    public void logoutEndsLoginAndMineTabAsksForLogin() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        tap("zhangsan (合伙人)");
        ManageUserActivity profile = opened(index, ManageUserActivity.class);
        assertShows(profile, "zhangsan");
        // Logging out takes a second tap, 确定退出, before the profile closes.
        tap("退出登录");
        tap("确定退出");
        settle(profile::isFinishing);
        // A null token for member 1 shows that the login ended at the server as well as in the
        // app.
        assertNull(server.state().tokenOf("1"));
        // The mine tab, still alive under the closed profile, must fall back to offering the
        // login.
        settle(() -> texts(decor(index)).contains("登录/注册"));
    }

    /** The form the profile's entry opens, from the mine tab's head. */
    private ZestActivity profileForm(String entry) {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        tap("zhangsan (合伙人)");
        ManageUserActivity profile = opened(index, ManageUserActivity.class);
        // The form is started by the profile, so it is looked for as the profile's next started
        // screen.
        tap(entry);
        return opened(profile, ZestActivity.class);
    }

    /** Fills the form's two fields and sends them with 确认修改, which closes it. */
    private static void submit(ZestActivity form, String first, String second) {
        ((EditText) form.findViewById(R.id.edit_ea)).setText(first);
        ((EditText) form.findViewById(R.id.edit_eb)).setText(second);
        // The checks that follow read the server, so submit returns only once the form has closed.
        tap("确认修改");
        settle(form::isFinishing);
    }

    @Test
    public void loginPasswordChangedWithTheOldOne() {
        ZestActivity form = profileForm("修改登录密码");
        // 原登录密码 shows that the password form opened and not the phone form, which is the same
        // ZestActivity.
        assertShows(form, "原登录密码");
        // 123456 is the old password, the one the login tests use for member 1, and 654321 becomes
        // the new one.
        submit(form, "123456", "654321");
        assertEquals("654321", server.state().member("1").get("password").getAsString());
    }

    @Test
    public void boundPhoneChangedByCodeSentToTheNewOne() {
        ZestActivity form = profileForm("修改绑定手机");
        ((EditText) form.findViewById(R.id.edit_ea)).setText("13900000009");
        // The new number is typed into edit_ea before smsCode, so 获取验证码 has a number to send to;
        // submit then writes it again with the code.
        submit(form, "13900000009", smsCode("13900000009"));
        assertEquals("13900000009", server.state().member("1").get("phone_mob").getAsString());
    }

    @Test
    public void aboutFromProfile() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        tap("zhangsan (合伙人)");
        ManageUserActivity profile = opened(index, ManageUserActivity.class);
        tap("关于我们");
        AboutActivity about = opened(profile, AboutActivity.class);
        assertShows(about, "示例商店");
    }

    @Test
    public void versionCheckOffersServersNewerVersion() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        // The version is raised to 1.1 after the mine tab is up and before 检查更新, so the check
        // reads the newer one.
        server.state().object("version").addProperty("version", "1.1");
        tap("zhangsan (合伙人)");
        opened(index, ManageUserActivity.class);
        tap("检查更新");
        // The offer arrives as an alert dialog whose message starts with 发现新版本： followed by the
        // version.
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("发现新版本：1.1"));
    }

    @Test
    public void portraitFromAlbumUploadsAndMineTabKeepsItsPath() throws IOException {
        // Camera and storage permissions are granted up front so the portrait pick meets no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        tap("zhangsan (合伙人)");
        ManageUserActivity profile = opened(index, ManageUserActivity.class);
        // before keeps the stored portrait so the upload can be seen as a change of path.
        String before = server.state().member("1").get("portrait").getAsString();
        // Tapping the shown name opens the choice of portrait source.
        tap("zhangsan");
        tap("从相册选择");
        // The album result must point at a readable image, so a 40 by 30 PNG is written to a
        // temporary file.
        File picture = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album pick is answered by hand: the profile's next started intent gets RESULT_OK
        // with the file's Uri as its data.
        shadowOf(profile).receiveResult(nextStarted(profile), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = nextStarted(profile);
        // The crop screen is built from the exact intent the profile started, and its btn_ba sets
        // the crop result.
        Activity crop = Robolectric.buildActivity(RangeCropActivity.class, cropIntent).setup().get();
        tap(crop.findViewById(R.id.btn_ba));
        // The crop's result code and intent go back to the profile under the crop intent, which
        // sets off the upload.
        shadowOf(profile).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // There are two waits: first the server's portrait path changes, then the member kept in
        // UserDB catches up with that new path.
        settle(() -> !before.equals(server.state().member("1").get("portrait").getAsString()));
        String portrait = server.state().member("1").get("portrait").getAsString();
        settle(() -> portrait.equals(new UserDB(index).getUserSingle("1").portrait));
        // The first recorded upload carries the image in the form field named portrait.
        assertEquals("portrait", server.state().array("uploads").get(0).getAsJsonObject().get("field").getAsString());
    }
}
