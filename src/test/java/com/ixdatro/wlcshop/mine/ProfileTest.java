package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.mine.AboutActivity;
import com.ixdatro.wlcshop.activity.mine.ManageUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * wlcshop's profile (ManageUserActivity), opened from the mine tab's head: log out ends the login
 * at the server (Index/Logout) and the mine tab offers the login again; 关于我们 shows the shop;
 * 检查更新 offers the server's newer version (Index/pre_version).
 */
public class ProfileTest extends WlcMineTest {

    @Test
    public void logoutEndsLoginAndMineTabAsksForLogin() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        tap("zhangsan (合伙人)");
        ManageUserActivity profile = opened(index, ManageUserActivity.class);
        assertShows(profile, "zhangsan");
        tap("退出登录");
        tap("确定退出");
        settle(profile::isFinishing);
        assertNull(server.state().tokenOf("1"));
        settle(() -> texts(decor(index)).contains("登录/注册"));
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
        server.state().object("version").addProperty("version", "1.1");
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        tap("zhangsan (合伙人)");
        opened(index, ManageUserActivity.class);
        tap("检查更新");
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("发现新版本：1.1"));
    }
}
