package com.ixdatro.wlcshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.splash.SplashActivity;
import com.ixdatro.ystxshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * wlcshop's start, the third launcher: its splash asks the server for the version
 * (Index/pre_version) and opens its main screen, IndexActivity, whose home tab shows the
 * server's goods (Index/index_new, Index/recommend_goods).
 */
public class StartTest extends ShopTest {

    @Test
    public void splashOpensMainScreenWithServerGoods() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toIndex = nextStarted(splash);
        assertEquals(IndexActivity.class.getName(), toIndex.getComponent().getClassName());

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, toIndex).setup().get();
        settle(() -> texts(decor(index)).contains("碎花雪纺连衣裙"));
    }
}
