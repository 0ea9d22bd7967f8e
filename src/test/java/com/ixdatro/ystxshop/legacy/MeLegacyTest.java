package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The me tab: the member, the order counts, and the wallet it opens. */
public class MeLegacyTest extends LegacyTest {

    private MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        main.findViewById(R.id.main_per).performClick();
        idleFor(200);
        return main;
    }

    @Test
    public void meTabShowsTheMemberAndTheOrderCountsAndOpensTheWallet() throws Exception {
        signIn("13800000001");
        MainActivity main = meTab();
        View me = main.findViewById(R.id.container);
        assertTrue(texts(me).contains("张三"));
        GridView counts = me.findViewById(R.id.gridView1);
        // seeded orders of member 1: one to pay, two to ship, one shipped, one received
        waitFor(() -> "2".contentEquals(((TextView) counts.getAdapter().getView(1, null, counts).findViewById(R.id.order_num)).getText()));
        assertEquals("1", ((TextView) counts.getAdapter().getView(0, null, counts).findViewById(R.id.order_num)).getText().toString());

        me.findViewById(R.id.lay_ace).performClick();
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(ActActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(3, wallet.getIntExtra("which", -1));
        ActActivity act = Robolectric.buildActivity(ActActivity.class, wallet).setup().get();
        waitFor(() -> texts(act.getWindow().getDecorView()).contains("1280.50"));
        assertTrue(texts(act.getWindow().getDecorView()).contains("520"));
    }

    @Test
    public void meTabWithoutLoginSendsToTheLogin() {
        MainActivity main = meTab();
        main.findViewById(R.id.container).findViewById(R.id.me_order).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
