package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.index.IndexActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Base of the member programs' tests (on a tall screen, so the lists show whole): helpers to look at and drive the screens. */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class MemberTest extends ShopTest {

    static final String ZHANGSAN = "13800000001";
    static final String LISI = "13800000002";

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen with the extras as the app does; it is destroyed after the test. */
    <T extends Activity> T open(Class<T> clazz, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz);
        if (extras != null) intent.putExtras(extras);
        return follow(clazz, intent);
    }

    /** Starts the screen the intent names (one the app started). */
    <T extends Activity> T follow(Class<T> clazz, Intent intent) {
        assertNotNull("nothing started", intent);
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Ends the screens, so their event bus subscriptions end with the test. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException | AssertionError ignored) {
                // a screen that finished itself is already gone
            }
        }
    }

    /** Waits until the screen shows all the texts (the clock runs on meanwhile). */
    static void shows(Activity activity, String... texts) {
        try {
            settle(() -> texts(decor(activity)).containsAll(List.of(texts)));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + texts(decor(activity)), e);
        }
    }

    /** Lets what slides (a drawer) run its course: the clock runs on and the screen is drawn. */
    static void slide(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor(activity).getWidth(), decor(activity).getHeight(),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor(activity).draw(canvas);
        }
    }

    static void gone(Activity activity, String text) {
        waitFor(() -> !texts(decor(activity)).contains(text));
    }

    /** The first shown view under root whose text is text. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text in the screen, once its answer shows it (the view that holds it takes the tap). */
    static void tap(Activity activity, String text) {
        shows(activity, text);
        tap(find(decor(activity), text));
    }

    /** Taps the view id of the list row that shows text. */
    static void tapRow(Activity activity, String text, int id) {
        View view = find(decor(activity), text);
        assertNotNull("no " + text + " in " + texts(decor(activity)), view);
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        tap(view.findViewById(id));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /** The mine tab of the main screen, as the splash opens it, for the member with this phone. */
    IndexActivity mine(String phone) {
        login(phone);
        Bundle extras = new Bundle();
        extras.putBoolean("KEY_1", true);
        IndexActivity index = open(IndexActivity.class, extras);
        // the tab bar's 我的 (the pages have a lay_lh of their own)
        tap(((View) index.findViewById(R.id.lay_lg).getParent().getParent()).findViewById(R.id.lay_lh));
        shows(index, "我的消息");
        return index;
    }

    /** Taps the entry of the mine tab's grid and opens the screen it starts. */
    <T extends Activity> T entry(IndexActivity index, String name, Class<T> clazz) {
        tap(index, name);
        return follow(clazz, nextStarted(index));
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
