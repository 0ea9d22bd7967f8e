package com.ixdatro.wlcshop.member;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdatro.ystxshop.ShopTest;

import org.robolectric.Robolectric;

/**
 * Base of the tests of wlcshop's member programs. The mine tab's entries (MineMidaHolder) open
 * these screens; User/Index, which fills that tab, is answered on another branch, so a test
 * starts at the screen an entry opens, with the same class and extras, a member logged in.
 */
public abstract class WlcMemberTest extends ShopTest {

    /** Logs phone in, as wlcshop's LoginActivity keeps it, and opens clazz as the mine tab does. */
    protected <T extends Activity> T entry(String phone, Class<T> clazz, Bundle extras, String shown) {
        login(phone);
        T activity = start(clazz, extras);
        settle(() -> texts(decor(activity)).contains(shown));
        return activity;
    }

    /** The screen from started last, which must be clazz, started with its intent. */
    protected static <T extends Activity> T opened(Activity from, Class<T> clazz) {
        Intent intent = nextStarted(from);
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    protected static boolean shows(Activity activity, String text) {
        return texts(decor(activity)).contains(text);
    }
}
