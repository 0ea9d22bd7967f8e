/*
 * Follows each of three launchers under Robolectric to the screen it ends on: the shop's
 * LaunchActivity, the older SplashActivity and the wlcshop SplashActivity. It draws that screen
 * with native graphics into target/start/<launcher>.png and prints its visible texts. Each walk
 * builds the next activity from the intent the previous one started, waiting with settle or ticks
 * for the timers and server calls that come before each move. shop.location is set before and
 * cleared after every test, so the location lookups report one fixed place.
 */
package com.ixdatro.ystxshop.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.GuideActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.SplashActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.LaunchActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (not one of the tests: run it with -Dtest=StartReport): each
 * launcher under Robolectric against the stand-in server (the device placed by shop.location),
 * followed to the screen it reaches; prints that screen's visible texts and writes a PNG of it to
 * target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartReport extends ShopTest {

    /** The place the location stand-ins report: wlcshop's shops tab lists the stores near it. */
    @Before
    public void position() {
        // A single comma-separated value; noPosition clears it so it carries over into no later
        // test run in the same JVM.
        System.setProperty("shop.location", "上海市,徐汇区漕溪北路88号,31.1940,121.4370");
    }

    @After
    public void noPosition() {
        System.clearProperty("shop.location");
    }

    @Test
    public void appLauncher() throws IOException {
        // nextStarted gives the intent LaunchActivity started, and the splash is built from it.
        Intent toSplash = nextStarted(start(LaunchActivity.class, null));
        // The splash's countdown ticks only in a window marked visible, so the property is set
        // just around its build and cleared in finally even if setup throws.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        XestActivity splash;
        try {
            splash = Robolectric.buildActivity(XestActivity.class, toSplash).setup().get();
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
        // Waits until the splash has started its next screen once its countdown has run out.
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, nextStarted(splash)).setup().get();
        // The home strip's texts appear once the server's answer is shown, so the report captures
        // a filled page.
        settle(() -> texts(decor(index)).containsAll(StartTest.HOME_STRIP));
        report("LaunchActivity", index);
    }

    @Test
    public void olderScreensLauncher() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, nextStarted(splash)).setup().get();
        settle(() -> shadowOf(guide).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(guide)).setup().get();
        // Two seconds of ticks let the main screen's timers and loads run before it is drawn.
        tick(2000);
        report("SplashActivity", main);
    }

    @Test
    public void wlcshopLauncher() throws IOException {
        com.ixdatro.wlcshop.activity.splash.SplashActivity splash =
                Robolectric.buildActivity(com.ixdatro.wlcshop.activity.splash.SplashActivity.class).setup().get();
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        com.ixdatro.wlcshop.activity.main.index.IndexActivity index = Robolectric.buildActivity(
                com.ixdatro.wlcshop.activity.main.index.IndexActivity.class, nextStarted(splash)).setup().get();
        // the home tab's calls answered and shown
        for (int i = 0; i < 10; i++) {
            // Ten rounds of a 200 ms tick followed by a wait for the server to go idle, so calls
            // started by earlier answers are also answered before the capture.
            tick(200);
            waitFor(() -> !server.busy());
        }
        report("WlcSplashActivity", index);
    }

    private static void report(String launcher, Activity screen) throws IOException {
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start/" + launcher + ".png");
        // mkdirs creates target/start on first use; its result is ignored because the folder may
        // already exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + launcher + " reaches " + screen.getClass().getSimpleName() + " (" + png + ")");
        // The texts are joined with | so the whole screen prints on one line.
        System.out.println(String.join(" | ", texts(decor)));
    }
}
