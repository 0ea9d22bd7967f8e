package com.ixdatro.ystxshop.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Base of the older screens' tests: the stand-in server (ShopTest) and, since those screens keep
 * singletons that hold the context of the first caller, fresh ones for each test's application.
 * A tall screen gives the lists and pagers of the generated (flat) layouts room to lay out rows.
 */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class LegacyTest extends ShopTest {

    @Before
    public void freshSingletons() throws Exception {
        clear(SpUtil.class, "spUtil");
        clear(YstxService.class, "ystxService");
        clear(AppUtils.class, "mAppUtils");
        // keeps every screen it was handed (activity lists) from one test to the next
        clear(YstxApplication.class, "ystxApplication");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The objects of a server-state array. */
    protected static java.util.List<JsonObject> objects(com.google.gson.JsonArray array) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A GET of the old screens' address ("?m=..&a=.."), the reply as JSON. */
    protected static JSONObject get(String call) throws Exception {
        return new JSONObject(com.ixdatro.ystxshop.application.YstxHttpClientHelper.getInstance()
                .getGetHttp(com.ixdatro.ystxshop.entity.Const.getInstance().getDataIp() + call));
    }

    /** The buyer's order at index of an order tab (98, 00, 01, 02), as the order lists hand it on. */
    protected static com.ixdatro.ystxshop.entity.ShopData order(String phone, String type, int index) throws Exception {
        com.ixdatro.ystxshop.model.OrderInfoResp resp = new com.ixdatro.ystxshop.model.OrderInfoResp();
        resp.setHyOrders(get("?m=index&a=myorderid&phone=" + phone + "&type=" + type + "&p=1"), new java.util.HashMap<>());
        return resp.getShops().get(index);
    }

    /**
     * The older screens' start as a user goes through it: SplashActivity checks the version and
     * opens GuideActivity, whose 立即体验 opens MainActivity (the home tab).
     */
    protected static com.ixdatro.ystxshop.activity.MainActivity fromSplash() {
        android.app.Activity splash = org.robolectric.Robolectric.buildActivity(
                com.ixdatro.ystxshop.activity.SplashActivity.class).setup().get();
        idleFor(1000);
        android.app.Activity guide = next(splash, com.ixdatro.ystxshop.activity.GuideActivity.class);
        tap("立即体验");
        return next(guide, com.ixdatro.ystxshop.activity.MainActivity.class);
    }

    /** The screen that from opened last, started from its intent as the system does. */
    protected static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A screen that finished itself leaves the screen: its window goes, as the system does. */
    protected static void left(android.app.Activity screen) {
        org.junit.Assert.assertTrue(screen + " did not finish", screen.isFinishing());
        android.view.WindowManagerGlobal.getInstance().removeView(decor(screen), true);
    }

    /** The user presses the back key on screen: it finishes and its window goes. */
    protected static void pressBack(android.app.Activity screen) {
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        left(screen);
    }

    /** Scrolls the list as a user does until its row at position (headers counted) is on top. */
    protected static void scrollTo(android.widget.ListView list, int position) {
        list.setSelection(position);
        tick(100);
    }

    /** Scrolls the list row by row, as a user does, until a row shows text (rows come in pages). */
    protected static void scrollToText(android.widget.ListView list, String text) {
        settle(() -> {
            for (int p = 0; p < list.getAdapter().getCount(); p++) {
                scrollTo(list, p);
                if (texts(list).contains(text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The home tab once its modules have come: the goods rows, and the grid's icons, which ignore taps before. */
    protected static android.widget.ListView homeReady(com.ixdatro.ystxshop.activity.MainActivity main) {
        android.widget.ListView list = ((com.ixdatro.ystxshop.view.MyListView) main.findViewById(
                com.ixdatro.ystxshop.R.id.trans_listview)).getRefreshableView();
        android.widget.GridView grid = main.findViewById(com.ixdatro.ystxshop.R.id.gridView1);
        settle(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 3
                && grid.getChildCount() > 0 && shadowOf(((android.widget.ImageView) grid.getChildAt(0)
                        .findViewById(com.ixdatro.ystxshop.R.id.img)).getDrawable()).getCreatedFromResId()
                        == com.ixdatro.ystxshop.R.drawable.chongz);
        return list;
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper's clock forward, for the screens' postDelayed steps. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The member with this phone logged in as LoginActivity leaves it: the phone and password kept,
     * the one-time reset of the first start done, the member's data (from the server's login
     * answer) in the local user table.
     */
    protected void signIn(String phone) throws Exception {
        JsonObject member = server.state().memberByPhone(phone);
        String password = member.get("password").getAsString();
        JSONObject reply = get("?m=index&a=login&Phone=" + phone + "&password=" + AppUtils.getInstance().getMD5(password));
        SpUtil spUtil = SpUtil.getInstance(app());
        spUtil.setUsername(phone);
        spUtil.setPassword(password);
        spUtil.setUdapte(5);
        new UserDb(app()).addUser(JsonUtils.getInstance().getUserInfo(reply.getJSONObject("result"), phone));
    }
}
