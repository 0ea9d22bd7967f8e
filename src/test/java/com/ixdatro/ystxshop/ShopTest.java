package com.ixdatro.ystxshop;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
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
import java.util.concurrent.ThreadPoolExecutor;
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

    /** Lets the screens' calls finish: waits until the server has answered nothing for 300 ms. */
    protected void serverQuiet() {
        long[] lastBusy = {System.currentTimeMillis()};
        waitFor(() -> {
            if (server.busy()) lastBusy[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - lastBusy[0] > 300;
        });
    }

    @After
    public void stopServer() throws InterruptedException {
        // Answers still under way (and the older screens' AsyncTasks) reach this test's screens, not
        // a later test's; then the screens' windows close, so that a late answer or a widget's timer
        // tick touches no attached view.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (int quiet = 0, rounds = 0; quiet < 3 && rounds < 200; rounds++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = server.busy() || tasks.getActiveCount() > 0 ? 0 : quiet + 1;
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

    /** Waits while pager slides to page, each step as a drawn frame moves it. */
    public static void slid(android.support.v4.view.ViewPager pager, int page) {
        settle(() -> {
            pager.computeScroll();
            return pager.getCurrentItem() == page && pager.getScrollX() == page * pager.getWidth();
        });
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

    /**
     * Taps view as a user does: lays its window out as the next frame would, fails when the view
     * is not shown, has no size or stays off the screen when its scrolling parents bring it in,
     * then clicks it and lets the main looper run. A row of a list
     * with no listener of its own is tapped as the list's item.
     */
    public static void tap(View view) {
        layOut(view.getRootView());
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " has no size: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        if (!onScreen(view)) {
            // out of sight in a list or a scroll view: the user scrolls it in first
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            layOut(view.getRootView());
        }
        assertTrue(name(view) + " is off the screen", onScreen(view));
        View row = view;
        while (!row.isClickable() && row.getParent() instanceof View
                && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (!row.isClickable() && row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view whose text is text, in the topmost window that shows it. */
    public static void tap(String text) {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = windows.size() - 1; i >= 0; i--) {
            layOut(windows.get(i));
            View found = find(windows.get(i), text, true);
            if (found == null) {
                found = find(windows.get(i), text, false);
            }
            if (found != null) {
                tap(found);
                return;
            }
        }
        fail(text + " is not shown");
    }

    /** The shown view of text under view; with seen, only one that is on the screen. */
    protected static View find(View view, String text, boolean seen) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && (!seen || onScreen(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, seen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails unless the shown text under view is read whole: its view is not cut by the views around
     * it and is as wide as its text on one line wants (a column squeezed to nothing breaks the text
     * letter by letter, a narrow button clips it). Text widths are real under native graphics.
     */
    protected static void readsWhole(View view, String text) {
        layOut(view.getRootView());
        TextView shown = (TextView) find(view, text, false);
        assertTrue(text + " is not shown in " + texts(view), shown != null);
        Rect seen = new Rect();
        boolean uncut = shown.getGlobalVisibleRect(seen) && seen.width() == shown.getWidth()
                && seen.height() == shown.getHeight();
        int width = shown.getWidth();
        int height = shown.getHeight();
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        shown.measure(free, free);
        shown.requestLayout();
        assertTrue(text + " is cut to " + width + "x" + height + " of " + shown.getMeasuredWidth() + "x"
                + shown.getMeasuredHeight(), uncut && shown.getMeasuredWidth() <= width);
    }

    /** Lays root out as the next frame would, when it waits for a layout. */
    protected static void layOut(View root) {
        if (root.isLayoutRequested() || root.getWidth() == 0) {
            android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
            root.measure(rootSpec(root.getLayoutParams(), true, screen.widthPixels),
                    rootSpec(root.getLayoutParams(), false, screen.heightPixels));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
    }

    private static boolean onScreen(View view) {
        return view.getGlobalVisibleRect(new Rect());
    }

    /** The measure spec a window of these parameters gets on this screen, as ViewRootImpl makes it. */
    private static int rootSpec(ViewGroup.LayoutParams params, boolean width, int screen) {
        int size = params == null ? ViewGroup.LayoutParams.MATCH_PARENT
                : width ? params.width : params.height;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size > 0 ? size : screen, View.MeasureSpec.EXACTLY);
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noId) {
            return view.toString();
        }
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
