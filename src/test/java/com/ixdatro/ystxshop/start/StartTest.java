/*
 * Checks the shop's start under Robolectric: the launcher's intent to the splash and the splash's
 * five-second countdown shown on its skip label. It checks the move to IndexActivity when the
 * count runs out, when the label is tapped, and when the server cannot be reached, and it checks
 * the splash's coupon button. Activities are built one after another from the intent the previous
 * one started, and tick advances the clock so each second of the countdown can be checked.
 * HOME_STRIP is shared with the other start tests, which wait on it for a filled home tab.
 */
package com.ixdatro.ystxshop.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.LaunchActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.index.Launch;
import com.ixdatro.ystxshop.model.goods.GoodsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The app's start: the launcher opens the splash (XestActivity, KEY_1 = 1), which counts down from
 * 5 and opens the main screen, IndexActivity, on its home tab with the server's goods.
 */
public class StartTest extends ShopTest {

    /** The home tab's category strip of the seed: the fixed first page and the top categories. */
    public static final List<String> HOME_STRIP = Arrays.asList("推荐", "服装", "数码", "食品");

    /** The seed's recommended goods the home tab lists first. */
    public static final List<String> HOME_GOODS = Arrays.asList("碎花雪纺连衣裙", "智能手机 X1");

    @Test
    public void launcherCountsDownAndOpensHomeWithServerGoods() {
        Intent toSplash = nextStarted(start(LaunchActivity.class, null));
        assertEquals(XestActivity.class.getName(), toSplash.getComponent().getClassName());
        // The default of 0 makes a missing KEY_1 fail the check instead of passing.
        assertEquals(1, toSplash.getIntExtra("KEY_1", 0));

        XestActivity splash = splash(toSplash);
        TextView skip = splash.findViewById(R.id.txt_ta);
        // settle waits for the first value, 跳过5S, because the label may be set only after setup
        // returns.
        settle(() -> "跳过5S".contentEquals(skip.getText()));
        // Each of the next four seconds lowers the label by one, from 4S down to 1S, and the main
        // screen must not be started early.
        for (int left = 4; left >= 1; left--) {
            tick(1000);
            assertEquals("跳过" + left + "S", skip.getText().toString());
            assertNull(nextStarted(splash));
        }
        // The fifth second ends the count: the main screen is started with KEY_1 true and the
        // splash finishes.
        tick(1000);
        Intent toIndex = nextStarted(splash);
        assertEquals(IndexActivity.class.getName(), toIndex.getComponent().getClassName());
        assertTrue(toIndex.getBooleanExtra("KEY_1", false));
        assertTrue(splash.isFinishing());

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, toIndex).setup().get();
        settle(() -> texts(decor(index)).containsAll(HOME_STRIP));
        // The goods sit below the strip, and a RecyclerView lays out only the rows scrolled into
        // view.
        scrollToGoods(index);
        settle(() -> texts(decor(index)).containsAll(HOME_GOODS));
    }

    /** Scrolls the home tab's list down to its first goods, as a user would. */
    public static void scrollToGoods(IndexActivity index) {
        ViewPager pager = index.findViewById(R.id.pager_a);
        // Takes the shown page by the pager's current index, and then that page's recy_la list.
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recy_la);
        List<Object> rows = ((RecyclerAdapter) list.getAdapter()).getItems();
        // The first row that is a GoodsModel is scrolled to the top with offset 0; the rows before
        // it are of other kinds.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof GoodsModel) {
                ((GridLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
        // Reached only when no row is a GoodsModel, for example while the list is still empty.
        throw new AssertionError("no goods on the home tab");
    }

    @Test
    public void tappingTheSkipLabelOpensTheMainScreenOnce() {
        XestActivity splash = splash(new Intent(RuntimeEnvironment.getApplication(), XestActivity.class)
                .putExtras(keys(1, null)));
        settle(() -> "跳过5S".contentEquals(((TextView) splash.findViewById(R.id.txt_ta)).getText()));
        tap(splash.findViewById(R.id.txt_ta));
        assertEquals(IndexActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // Five more seconds let the countdown run out; a second start of the main screen would
        // show up as a further started intent.
        tick(5000);
        assertNull(nextStarted(splash));
    }

    @Test
    public void theSplashsCouponButtonOpensTheCouponCentre() {
        XestActivity splash = splash(nextStarted(start(LaunchActivity.class, null)));
        settle(() -> "跳过5S".contentEquals(((TextView) splash.findViewById(R.id.txt_ta)).getText()));
        // the older screens' guide button is not the splash's
        assertFalse(texts(decor(splash)).contains("立即体验"));
        tap("领券中心");
        // Launch.next takes the activity the splash started; here that is the coupon centre, a
        // YestActivity.
        YestActivity centre = Launch.next(splash);
        settle(() -> texts(decor(centre)).containsAll(Arrays.asList("领券中心", "服饰满减券", "数码满减券")));
        // The splash finishes on leaving for the coupon centre.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashCountsDownWhenTheServerFails() {
        System.setProperty("shop.url", "http://127.0.0.1:1/api/"); // nothing answers there
        XestActivity splash = splash(new Intent(RuntimeEnvironment.getApplication(), XestActivity.class)
                .putExtras(keys(1, null)));
        settle(() -> "跳过5S".contentEquals(((TextView) splash.findViewById(R.id.txt_ta)).getText()));
        // The countdown still ends after five seconds and opens the main screen, although the
        // server calls failed.
        tick(5000);
        assertEquals(IndexActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /**
     * The splash in a window Robolectric marks visible (it does only when asked): its Chronometer
     * ticks only while shown.
     */
    private static XestActivity splash(Intent intent) {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            return Robolectric.buildActivity(XestActivity.class, intent).setup().get();
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
    }
}
