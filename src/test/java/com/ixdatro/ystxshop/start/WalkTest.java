/*
 * Walks from the launcher through the home, 分类 and 购物车 tabs, the sign-in and the 我的 tab on a 360
 * by 740 dp configuration, and checks each screen with assertReachable. That check walks the
 * laid-out view tree with collect. It notes each visible view with a click listener that has no
 * size, is cut off by the screen edges, or whose centre a touch would deliver to another view;
 * touched finds where the touch goes and within checks the result. Views inside scrolling
 * containers skip the edge check, since scrolling can bring them in.
 */
package com.ixdatro.ystxshop.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.index.Launch;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The way in on a phone of 360 by 740 dp, by touch from the launcher: the splash, the main screen's
 * tabs, the sign-in and the member's tab. Every screen reached shows each of its controls with a
 * size and on the screen (or in a list or scroll view that brings it in).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest extends ShopTest {

    @Test
    public void walksFromTheLauncherThroughTheTabsAndTheSignIn() {
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).containsAll(StartTest.HOME_STRIP));
        // Waits for the server to go quiet, so each screen is checked with its answers shown.
        serverQuiet();
        assertReachable(index);
        for (String tab : new String[] {"分类", "购物车"}) {
            tap(tab);
            serverQuiet();
            assertReachable(index);
        }
        tap("我的");
        // Tapping 我的 while signed out opens the sign-in instead of the tab.
        LoginActivity login = Launch.next(index);
        assertReachable(login);
        ((EditText) login.findViewById(R.id.edit_ea)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_eb)).setText("123456");
        tap(login.findViewById(R.id.btn_ba));
        // The sign-in finishes once the server accepts the phone and password, which returns to
        // the main screen.
        waitFor(login::isFinishing);
        tap("我的");
        // The member's name shows only once the tab has loaded as signed in.
        settle(() -> texts(decor(index)).contains("zhangsan(合伙人)"));
        assertReachable(index);
    }

    /** Fails on a shown control of the screen that has no size or lies off the screen. */
    private static void assertReachable(Activity screen) {
        // A 500 ms tick lets queued work run before the layout is read.
        tick(500);
        View root = decor(screen);
        layOut(root);
        List<String> faults = new ArrayList<>();
        collect(root, root, false, faults);
        // The message names the screen and lists every fault at once, not just the first.
        assertTrue(screen.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void collect(View root, View view, boolean scrolled, List<String> faults) {
        // A hidden view is skipped along with its whole subtree, since nothing inside it can be
        // touched.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with a click listener count as controls.
        if (view.hasOnClickListeners()) {
            Rect seen = new Rect();
            // Views without an id are named by toString.
            String name = view.getId() == View.NO_ID ? view.toString()
                    : view.getResources().getResourceEntryName(view.getId());
            // Three checks in order. First, a zero width or height. Second, outside a scroller the
            // visible rect must match the full size, so a 100 by 40 button showing only 100 by 30
            // is off the screen. Third, a touch at the visible centre must land on the control or
            // on a view inside it.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " has no size");
            } else if (!scrolled && !(view.getGlobalVisibleRect(seen)
                    && seen.width() == view.getWidth() && seen.height() == view.getHeight())) {
                faults.add(name + " is off the screen");
            } else if (view.getGlobalVisibleRect(seen) && !within(touched(root, seen.centerX(), seen.centerY()), view)) {
                faults.add(name + " is covered by " + touched(root, seen.centerX(), seen.centerY()));
            }
        }
        if (view instanceof ViewGroup) {
            // Once any ancestor scrolls, scrolled stays true for the whole subtree below it.
            boolean scroller = scrolled || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof android.support.v7.widget.RecyclerView
                    || view instanceof android.support.v4.view.ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(root, ((ViewGroup) view).getChildAt(i), scroller, faults);
            }
        }
    }

    /** The view a touch at x, y on the screen goes to: the topmost clickable one there. */
    private static View touched(View view, int x, int y) {
        Rect box = new Rect();
        // A view that is hidden, has no visible rect, or is not under the point takes no touch,
        // and neither do its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(box) || !box.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, since later children draw on top and get the
            // touch first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = touched(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // When no child takes the touch, the view takes it only if clickable; otherwise null
        // passes the search on to its earlier siblings.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View control) {
        // Climbs from the touched view through its parents, so a touch on a child of the control
        // counts; a null view, meaning nothing was touched, returns false.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        return false;
    }
}
