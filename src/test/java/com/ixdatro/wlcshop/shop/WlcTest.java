package com.ixdatro.wlcshop.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.splash.SplashActivity;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.ShopTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of wlcshop's shop tests: its start from the third launcher (the splash opens IndexActivity
 * with the extras it gives), a member's login kept as wlcshop's LoginActivity keeps it, and the
 * screen a tap opened.
 */
public abstract class WlcTest extends ShopTest {

    /** From wlcshop's splash to its main screen, which shows the server's home page. */
    protected IndexActivity startIndex() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, nextStarted(splash)).setup().get();
        settle(() -> texts(decor(index)).contains("精选推荐"));
        return index;
    }

    /** From the home page's goods, taps the goods name and opens its goods page. */
    protected GoodsInfoActivity openGoods(IndexActivity index, String name) {
        settle(() -> shown(index).contains(name));
        tap(name);
        GoodsInfoActivity goods = opened(index, GoodsInfoActivity.class);
        settle(() -> texts(decor(goods)).contains(name));
        return goods;
    }

    /** Logs the member in at the server and stores it as wlcshop's LoginActivity does. */
    protected void loginWlc(String phone) {
        JsonObject member = server.state().memberByPhone(phone);
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.putString(context, "userId", member.get("user_id").getAsString());
        SPUtils.putString(context, "userName", member.get("user_name").getAsString());
        SPUtils.putString(context, "token", server.state().login(member));
        SPUtils.putString(context, "level", member.get("grade_id").getAsString());
    }

    /** Starts the screen that from opened last, with the intent it sent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T opened(Activity from, Class<T> clazz) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing opened from " + from, intent);
        org.junit.Assert.assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** Lays the activity's window out as the next frame would (lists make their rows then), and gives its texts. */
    protected static java.util.List<String> shown(Activity activity) {
        android.view.View root = decor(activity);
        android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(screen.widthPixels, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(screen.heightPixels, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return texts(root);
    }

    /** True when any open window (a dialog, a popup) shows text. */
    protected static boolean windowShows(String text) {
        for (android.view.View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (texts(root).contains(text)) return true;
        }
        return false;
    }

    /** Adds a row to the member's cart at the server, as the goods page's add does. */
    protected void cartRow(String userId, String goodsId, String specId, int quantity) {
        server.state().array("carts").add(shopserver.Json.obj("rec_id", server.state().nextId("carts", "rec_id"),
                "user_id", userId, "goods_id", goodsId, "spec_id", specId, "quantity", String.valueOf(quantity)));
    }
}
