package com.ixdatro.ystxshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.model.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the app's tests: a fresh stand-in shop server per test, on a free port, which the app
 * reaches through the setting shop.url; helpers to start screens as the app does and to wait for
 * the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected ShopServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = ShopServer.start(0);
        System.setProperty("shop.url", server.baseUrl());
        // ButterKnife ignores clicks while its static debounce flag is off; a tap whose
        // re-enabling post never ran (in an earlier test of this JVM) would leave it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // A fresh event bus: screens other tests left open get no event of this one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() throws InterruptedException {
        // Answers still under way reach this test's screens, not a later test's; then the screens'
        // windows close, so that a late answer or a widget's timer tick touches no attached view.
        for (int quiet = 0, rounds = 0; quiet < 3 && rounds < 200; rounds++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = server.busy() ? 0 : quiet + 1;
            Thread.sleep(10);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View root : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(root, true);
        }
        System.clearProperty("shop.url");
        server.stop();
    }

    /** Runs the main looper until condition holds (answers come from io threads), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Lets the clock run on, 100 ms a step, until condition holds (answers come from io threads). */
    public static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            tick(100);
            return condition.getAsBoolean();
        });
    }

    public static void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void assertShows(Activity activity, String text) {
        assertTrue(text + " not in " + texts(decor(activity)), texts(decor(activity)).contains(text));
    }

    /** Starts clazz with the extras, as startActivity(Class, Bundle) of the app does. */
    protected static <T extends Activity> T start(Class<T> clazz, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent);
        return controller.setup().get();
    }

    /** A Bundle with KEY_1 = which and KEY_2 = title, the hosts' usual extras. */
    protected static Bundle keys(int which, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", which);
        bundle.putString("KEY_2", title);
        return bundle;
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs the member with this phone in at the server and keeps the login as the app does. */
    protected void login(String phone) {
        JsonObject member = server.state().memberByPhone(phone);
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putString(context, "userId", member.get("user_id").getAsString());
        SPUtil.putString(context, "token", server.state().login(member));
        SPUtil.putString(context, "level", member.get("grade_id").getAsString());
        SPUtil.putString(context, "userName", member.get("user_name").getAsString());
        SPUtil.putString(context, "phone", phone);
        SPUtil.putString(context, "realName", member.get("real_name").getAsString());
    }

    /** The texts of the visible TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
