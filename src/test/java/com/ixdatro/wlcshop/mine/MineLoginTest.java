package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.PersonActivity;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.ystxshop.R;

import org.junit.Test;

import shopserver.Json;

/**
 * wlcshop's login: logged out the mine tab offers it; the login posts LoginEvent, on which the
 * mine tab asks the server (User/Index) and shows the member, kept in UserDB, the cart tab
 * reloads the member's cart and the new-member coupons that asked for the login close.
 */
public class MineLoginTest extends WlcMineTest {

    private void logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edit_ea)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_eb)).setText(password);
        tap(login.findViewById(R.id.btn_ba));
        settle(login::isFinishing);
    }

    @Test
    public void loginFillsMineTabFromServer() {
        IndexActivity index = startIndex();
        tap("我的");
        settle(() -> texts(decor(index)).contains("登录/注册"));
        tap("登录/注册");
        logIn(opened(index, LoginActivity.class), "13800000001", "123456");

        settle(() -> texts(decor(index)).contains("zhangsan (合伙人)"));
        assertShows(index, "1280.50");
        MineModel kept = new UserDB(index).getUserSingle("1");
        assertNotNull(kept);
        assertEquals("520", kept.integral);
    }

    @Test
    public void loginEventClosesCouponsAndReloadsCart() {
        server.state().array("carts").add(Json.obj("rec_id", "1", "user_id", "1", "goods_id", "2", "spec_id", "22", "quantity", "1"));
        IndexActivity index = startIndex();
        tap("购物车");
        settle(() -> texts(decor(index)).contains("为你推荐"));
        tap("首页");
        PersonActivity person = newMemberCoupons(index);
        settle(() -> texts(decor(person)).contains("数码优选专营店"));
        tap("领取");
        logIn(opened(person, LoginActivity.class), "13800000001", "123456");
        settle(person::isFinishing);

        tap("购物车");
        settle(() -> texts(decor(index)).contains("纯棉圆领短袖T恤"));
    }
}
