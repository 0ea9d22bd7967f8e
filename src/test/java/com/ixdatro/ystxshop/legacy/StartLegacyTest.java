/*
 * Tests the start of the older screens: the splash checks the version with the stub server, offers
 * an update when the server's is newer, then opens the guide, whose enter button opens the main
 * screen. Each test builds the splash itself and follows the started intents by hand.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.ixdatro.ystxshop.activity.GuideActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.SplashActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older screens' start: SplashActivity (version check) -> GuideActivity -> MainActivity. */
public class StartLegacyTest extends LegacyTest {

    @Test
    public void aNewerVersionOffersTheUpdateAndSkippingItGoesOn() {
        // The server reports version 2.0, which makes the splash offer an update.
        server.state().object("version").addProperty("version", "2.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Time is moved forward before the dialog is looked for.
        idleFor(1000);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0\n1. 首页改版\n2. 修复已知问题"));
        // The negative button skips the update, and the splash still goes on to the guide.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aQuickDoubleTapOnEnterOpensOneMainPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        GuideActivity guide = next(splash, GuideActivity.class);
        tap(guide.findViewById(R.id.btn_apply));
        // The second tap comes before anything is launched; only one MainActivity start may be
        // recorded, so the next get returns null.
        tap(guide.findViewById(R.id.btn_apply));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
