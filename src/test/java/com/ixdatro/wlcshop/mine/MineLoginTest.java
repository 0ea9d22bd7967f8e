package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.PersonActivity;
import com.ixdatro.wlcshop.activity.mine.ManageUserActivity;
import com.ixdatro.wlcshop.activity.order.OrderActivity;
import com.ixdatro.wlcshop.activity.shop.ShopCodeActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletNextActivity;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.model.common.Constant;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import shopserver.Json;

/**
 * wlcshop's login: logged out the mine tab offers it; the login posts LoginEvent, on which the
 * mine tab asks the server (User/Index) and shows the member, kept in UserDB, the cart tab
 * reloads the member's cart and the new-member coupons that asked for the login close; the mine
 * tab's entries open their screens.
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

    /** The entries no other test taps open their screens; a member with no red packets has 0.00 of them. */
    @Test
    public void mineTabEntriesOpenTheirScreens() throws ReflectiveOperationException {
        server.state().member("2").addProperty("has_store", "1");
        IndexActivity index = mineTab("13800000002", "lisi (普通会员)");
        View red = find(decor(index), "现金红包", false);
        assertEquals("0.00", ((TextView) ((View) red.getParent()).findViewById(R.id.txt_tq)).getText().toString());
        tap(red);
        WalletNextActivity reds = opened(index, WalletNextActivity.class);
        settle(() -> texts(decor(reds)).contains("现金红包金额"));
        assertShows(reds, "0.00");
        tap(find(decor(index), "已退款", false));
        opened(index, OrderActivity.class);
        tap(find(decor(index), "设置", false));
        opened(index, ManageUserActivity.class);
        storageOfTheAppsStart();
        tap(find(decor(index), "店铺码", false));
        opened(index, ShopCodeActivity.class);
    }

    /**
     * The storage root the app's paths (Constant) were taken from when it started, as a device
     * keeps one; here each test has its own, and FileProvider keeps the first it saw.
     */
    private static void storageOfTheAppsStart() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constant.SD_FILE));
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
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
