package com.ixdatro.wlcshop.member;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdatro.ystxshop.ShopTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tests of wlcshop's member programs. The mine tab's entries (MineMidaHolder) open
 * these screens; User/Index, which fills that tab, is answered on another branch, so a test
 * starts at the screen an entry opens, with the same class and extras, a member logged in.
 */
public abstract class WlcMemberTest extends ShopTest {

    /** Logs phone in, as wlcshop's LoginActivity keeps it, and opens clazz as the mine tab does. */
    protected <T extends Activity> T entry(String phone, Class<T> clazz, Bundle extras, String shown) {
        login(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = keep(Robolectric.buildActivity(clazz, intent));
        settle(() -> texts(decor(activity)).contains(shown));
        return activity;
    }

    /** The screen from started last, which must be clazz, started with its intent. */
    protected static <T extends Activity> T opened(Activity from, Class<T> clazz) {
        Intent intent = nextStarted(from);
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return keep(Robolectric.buildActivity(clazz, intent));
    }

    /** The screens a test opened; destroyed after it, so that none polls a later test's server. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static <T extends Activity> T keep(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller.setup().get();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    protected static boolean shows(Activity activity, String text) {
        return texts(decor(activity)).contains(text);
    }
}
