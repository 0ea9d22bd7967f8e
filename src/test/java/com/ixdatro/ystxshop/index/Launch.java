package com.ixdatro.ystxshop.index;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.LaunchActivity;

import org.robolectric.Robolectric;

/** The way a user comes in: the launcher, the splash skipped by its 跳过, the main screen. */
public final class Launch {

    private Launch() {
    }

    /** The main screen, reached from the launcher by tapping the splash's 跳过. */
    public static IndexActivity main() {
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // the splash's Chronometer ticks only in a window marked visible (Robolectric asks for it)
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        Activity splash;
        try {
            splash = next(launcher);
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
        ShopTest.settle(() -> shows(ShopTest.decor(splash), "跳过5S"));
        ShopTest.tap("跳过5S");
        return next(splash);
    }

    /** Whether a shown TextView under view reads text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screen that activity started last, created and shown as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity activity) {
        Intent intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity, intent);
        try {
            Class<T> clazz = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(clazz, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
