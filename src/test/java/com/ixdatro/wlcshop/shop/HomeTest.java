/*
 * Exercises the app's start and home page against the test server. Some tests first edit the
 * server state (the version entry, the home banners) before starting SplashActivity or
 * IndexActivity. Others log in a member who holds a red packet. Checks wait with settle on dialog
 * or window text, or read the banner's ViewPager and its RadioGroup of dots directly.
 */
package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.splash.SplashActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Json;

/**
 * wlcshop's start and home page: a newer version the server names is offered with its notes; the
 * red packet popup of a member the server holds share profits for (shown once), then the new-year
 * popup; the banner, which starts on its first picture, swipes back to its last.
 */
public class HomeTest extends WlcTest {

    @Test
    public void newerVersionIsOfferedWithItsNotesLineByLine() {
        // The notes are separated by <br/> on the server, and the dialog is expected to show each
        // break as a newline after the version line.
        JsonObject version = server.state().object("version");
        version.addProperty("version", "1.1");
        version.addProperty("version_desc", "1. 首页改版<br/>2. 修复已知问题");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(() -> windowShows("发现新版本：1.1\n1. 首页改版\n2. 修复已知问题"));
        tap("以后再说");
        // Dismissing with 以后再说 must let the splash go on, and the next activity it starts is
        // IndexActivity.
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(IndexActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void shareProfitPopupShowsThePrizeOnce() {
        loginWlc("13800000002");
        IndexActivity index = startIndex();
        settle(() -> texts(decor(index)).contains("恭喜获得红包"));
        assertShows(index, "10");
        // Once the popup has shown, the server's share_profits record is expected to have its
        // state set to "1".
        assertEquals("1", Json.str(server.state().array("share_profits").get(0).getAsJsonObject(), "state"));
        tap("关闭");
        settle(() -> texts(decor(index)).contains("新年红包"));
        tap("关闭");
        settle(() -> !texts(decor(index)).contains("新年红包") && !texts(decor(index)).contains("恭喜获得红包"));
    }

    @Test
    public void homeWithoutBannersStillOpensItsGoods() {
        // An empty banner list must not stop the home page from listing and opening its goods.
        server.state().object("home").add("banners", new JsonArray());
        IndexActivity index = startIndex();
        openGoods(index, "纯棉圆领短袖T恤");
    }

    @Test
    public void bannerSwipesBackFromItsFirstPictureToItsLast() {
        IndexActivity index = startIndex();
        // The result is unused; the call comes before the banner's size and current item are read.
        shown(index);
        ViewPager banner = index.findViewById(R.id.pager_vb);
        RadioGroup dots = index.findViewById(R.id.group_a);
        assertTrue(((RadioButton) dots.getChildAt(0)).isChecked());
        int first = banner.getCurrentItem();
        // a finger drags the banner right, two thirds of its width, and lets go
        long down = SystemClock.uptimeMillis();
        // With a width of 900, the finger goes down at 150, moves 60 per step over 10 steps to
        // 750, and lifts there 330 ms later.
        float y = banner.getHeight() / 2f;
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, banner.getWidth() / 6f, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = banner.getWidth() / 6f + step * banner.getWidth() / 15f;
            banner.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 30, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, banner.getWidth() * 5 / 6f, y, 0));
        // A rightward drag moves one item back from the starting item, and the dot at index 1 must
        // become the checked one.
        assertEquals(first - 1, banner.getCurrentItem());
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
    }
}
