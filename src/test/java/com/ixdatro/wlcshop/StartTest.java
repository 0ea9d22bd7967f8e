/*
 * Drives wlcshop's launch under Robolectric against ShopTest's server. The splash is built, and
 * the test waits until it has started another activity. It then checks that this activity is
 * IndexActivity and builds IndexActivity from that same intent. One test waits for the home page,
 * scrolls to the first goods row and waits for its name. The other changes the server's version so
 * the splash shows a dialog first.
 */
package com.ixdatro.wlcshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.splash.SplashActivity;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * wlcshop's start, the third launcher: its splash asks the server for the version
 * (Index/pre_version) and opens its main screen, IndexActivity, whose home tab lists the
 * server's goods (Index/index_new) under its fixed first page "精选推荐".
 */
public class StartTest extends ShopTest {

    @Test
    public void splashOpensMainScreenWithServerGoods() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The started activity is only peeked here, so nextStarted can still take it below.
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toIndex = nextStarted(splash);
        assertEquals(IndexActivity.class.getName(), toIndex.getComponent().getClassName());

        // Building from toIndex hands IndexActivity whatever the splash put into that intent.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, toIndex).setup().get();
        settle(() -> texts(decor(index)).contains("精选推荐"));
        scrollToGoods(index);
        // The goods name is waited on only after scrolling, since its row is reached by
        // scrollToGoods.
        settle(() -> texts(decor(index)).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void aFailedUpdateStillOpensMainScreen() {
        // Changing the server's version value makes the splash show a dialog before it leaves.
        // Confirming it with the positive button must still lead to IndexActivity.
        server.state().object("version").addProperty("version", "2.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(IndexActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** Scrolls the home page's list down to its first goods, as a user would. */
    static void scrollToGoods(IndexActivity index) {
        ViewPager pager = index.findViewById(R.id.pager_va);
        // The list is looked up inside the page the pager currently shows, so a recycler_la in
        // another page is not picked.
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recycler_la);
        List<Object> rows = ((RecyclerAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof GoodsModel) {
                ((GridLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
        // Reached only when no row of the adapter is a GoodsModel, for instance when the server
        // sent no goods.
        throw new AssertionError("no goods on the home page");
    }
}
