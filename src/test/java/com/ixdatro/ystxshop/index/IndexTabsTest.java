package com.ixdatro.ystxshop.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.model.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The main screen's tabs, each opened the way its tab button does, against the stand-in server.
 */
public class IndexTabsTest extends ShopTest {

    /** IndexActivity as the splash opens it. */
    private IndexActivity openMain() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_1", true);
        return start(IndexActivity.class, bundle);
    }

    @Test
    public void categoriesTabListsTheServersCategories() {
        IndexActivity index = openMain();
        tap(index.findViewById(R.id.lay_lf));
        // the top level on the left, the first one's children as headers and cells on the right
        settle(() -> texts(decor(index)).containsAll(Arrays.asList("服装", "数码",
                "女装", "连衣裙", "T恤")));
        assertFalse(texts(decor(index)).contains("智能手机"));
    }

    @Test
    public void cartTabOfALoggedOutUserShowsRecommendedGoods() {
        IndexActivity index = openMain();
        tap(index.findViewById(R.id.lay_lg));
        settle(() -> texts(decor(index)).containsAll(Arrays.asList("推荐商品", "碎花雪纺连衣裙", "智能手机 X1")));
    }

    @Test
    public void mineTabShowsTheLoggedInMembersFigures() {
        login("13800000001");
        IndexActivity index = openMain();
        tap(index.findViewById(R.id.lay_lh));
        settle(() -> texts(decor(index)).containsAll(Arrays.asList("zhangsan(合伙人)", "1280.50", "86.20")));
        // what the member centre answered is kept for the other screens
        assertEquals("1", SPUtil.getString(index, "userCery"));
    }

    @Test
    public void mineTabOfALoggedOutUserOpensTheLogin() {
        IndexActivity index = openMain();
        tap(index.findViewById(R.id.lay_lh));
        assertEquals(LoginActivity.class.getName(), nextStarted(index).getComponent().getClassName());
    }

    @Test
    public void mineTabWithALoginTheServerDroppedShowsItsMessageAndForgetsTheLogin() {
        login("13800000001");
        server.state().logout("1");
        IndexActivity index = openMain();
        tap(index.findViewById(R.id.lay_lh));
        settle(() -> "用户未通过验证，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TextUtils.isEmpty(SPUtil.getString(RuntimeEnvironment.getApplication(), "userId")));
    }

    @Test
    public void mainScreenBadgesTheMembersCartCount() {
        login("13800000001");
        server.state().array("carts").add(cartRow("1", "11"));
        server.state().array("carts").add(cartRow("2", "71"));
        IndexActivity index = openMain();
        // the badge on the cart tab (the home tab has a txt_tf of its own)
        TextView badge = ((View) index.findViewById(R.id.lay_lg).getParent()).findViewById(R.id.txt_tf);
        settle(() -> "2".contentEquals(badge.getText()));
    }

    @Test
    public void anAnswerAfterTheHomeTabIsGoneReachesNoView() {
        login("13800000001");
        IndexActivity index;
        // the server answers nothing until the mine tab has replaced the home tab
        synchronized (server.state()) {
            index = openMain();
            ShopTest.tap(index.findViewById(R.id.lay_lh));
        }
        settle(() -> texts(decor(index)).contains("1280.50"));
    }

    private static JsonObject cartRow(String recId, String specId) {
        JsonObject row = new JsonObject();
        row.addProperty("rec_id", recId);
        row.addProperty("user_id", "1");
        row.addProperty("goods_id", specId.substring(0, 1));
        row.addProperty("spec_id", specId);
        row.addProperty("quantity", "1");
        return row;
    }
}
