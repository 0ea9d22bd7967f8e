package com.ixdatro.wlcshop.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

    /** From the home page's goods, scrolled to it, taps the goods name and opens its goods page. */
    protected GoodsInfoActivity openGoods(IndexActivity index, String name) {
        swipeTo(index, name);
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

    /** Starts the screen that from opened last (once its answer has opened it), with the intent it sent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T opened(Activity from, Class<T> clazz) {
        settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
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

    /** Swipes the list in view up, half its height a swipe, until text is on the screen (its row made). */
    protected static void swipeTo(Activity activity, String text) {
        settle(() -> {
            shown(activity);
            if (onScreen(decor(activity), text)) return true;
            RecyclerView list = listInView(decor(activity));
            if (list != null) list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
    }

    protected static boolean onScreen(View view, String text) {
        return find(view, text, true) != null;
    }

    /** The list on the screen that can scroll down, or null. */
    private static RecyclerView listInView(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        if (view instanceof RecyclerView && view.canScrollVertically(1)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = listInView(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** Draws frames until text is on the screen: the page a tab or a choice slides to comes in view. */
    public static void slideTo(Activity activity, String text) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(
                decor(activity).getWidth(), decor(activity).getHeight(), Bitmap.Config.ARGB_8888));
        settle(() -> {
            shown(activity);
            decor(activity).draw(canvas);
            return onScreen(decor(activity), text);
        });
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
