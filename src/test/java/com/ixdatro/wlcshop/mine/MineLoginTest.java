package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * wlcshop's mine tab: logged out it offers the login; the login posts LoginEvent, on which the
 * tab asks the server (User/Index) and shows the member, kept in UserDB.
 */
public class MineLoginTest extends ShopTest {

    @Test
    public void loginFillsMineTabFromServer() {
        IndexActivity index = start(IndexActivity.class, null);
        tap("我的");
        settle(() -> texts(decor(index)).contains("登录/注册"));
        tap("登录/注册");
        Intent toLogin = nextStarted(index);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edit_ea)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_eb)).setText("123456");
        tap(login.findViewById(R.id.btn_ba));
        settle(login::isFinishing);

        settle(() -> texts(decor(index)).contains("zhangsan (合伙人)"));
        assertShows(index, "3560.00");
        MineModel kept = new UserDB(index).getUserSingle("1");
        assertNotNull(kept);
        assertEquals("520", kept.integral);
    }
}
