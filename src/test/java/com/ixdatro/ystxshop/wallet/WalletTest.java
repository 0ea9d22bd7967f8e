package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.index.Launch;
import com.ixdatro.ystxshop.model.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import shopserver.Json;

/**
 * Base of the wallet's tests: the member logged in as the app keeps it after the member centre
 * loaded (IndexActivity.loadMine stores the certification, bank card and pay password flags), and
 * small helpers to drive the screens.
 */
public abstract class WalletTest extends ShopTest {

    static final String ZHANGSAN = "13800000001";
    static final String LISI = "13800000002";

    /** Logs the member in and stores what the member centre stores for the wallet's checks. */
    protected JsonObject member(String phone) {
        login(phone);
        JsonObject m = server.state().memberByPhone(phone);
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putString(context, "userCery", Json.str(m, "is_certified"));
        SPUtil.putString(context, "bank", Json.str(m, "is_bind_bankcard"));
        SPUtil.putString(context, "payPwd", Json.str(m, "zf_pass").isEmpty() ? "0" : "1");
        return m;
    }

    /** 我的余额 as the member reaches it: from the launcher, the mine tab's balance. */
    protected BestActivity balancePage(String phone) {
        member(phone);
        IndexActivity index = Launch.main();
        tap(index.findViewById(R.id.lay_lh));
        settle(() -> texts(decor(index)).contains("我的余额"));
        tap("我的余额");
        return follow(index, BestActivity.class);
    }

        protected String money(String phone) {
        return Json.str(server.state().memberByPhone(phone), "money");
    }

    protected String integral(String phone) {
        return Json.str(server.state().memberByPhone(phone), "integral");
    }

    /** Waits until the screen shows all the texts. */
    protected static void shows(Activity activity, String... texts) {
        long end = System.currentTimeMillis() + 10000;
        while (!texts(decor(activity)).containsAll(List.of(texts))) {
            assertTrue("missing " + List.of(texts) + " in " + texts(decor(activity)), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The view of the id: the screen's own one (outside list rows, in the hosted fragment first),
     * else the first list row's.
     */
    protected static View view(Activity activity, int id) {
        View container = activity.findViewById(com.ixdatro.ystxshop.R.id.container);
        View own = container == null ? null : find(container, id, false);
        if (own == null) own = find(decor(activity), id, false);
        return own != null ? own : find(decor(activity), id, true);
    }

    private static View find(View root, int id, boolean inRows) {
        if (root.getId() == id) return root;
        if (root instanceof android.support.v7.widget.RecyclerView && !inRows) return null;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, inRows);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the screen's view of the id as a user does. */
    protected static void click(Activity activity, int id) {
        View view = view(activity, id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the six digits on the screen's pay password keypad (spi_le .. spi_ln are 1..9, 0). */
    protected static void keypad(Activity activity, String digits) {
        int[] keys = {com.ixdatro.ystxshop.R.id.spi_ln, com.ixdatro.ystxshop.R.id.spi_le, com.ixdatro.ystxshop.R.id.spi_lf,
                com.ixdatro.ystxshop.R.id.spi_lg, com.ixdatro.ystxshop.R.id.spi_lh, com.ixdatro.ystxshop.R.id.spi_li,
                com.ixdatro.ystxshop.R.id.spi_lj, com.ixdatro.ystxshop.R.id.spi_lk, com.ixdatro.ystxshop.R.id.spi_ll,
                com.ixdatro.ystxshop.R.id.spi_lm};
        for (char c : digits.toCharArray()) {
            click(activity, keys[c - '0']);
        }
    }

    /** The activity the given one started last, started as the app does. */
    protected static <T extends Activity> T follow(Activity from, Class<T> clazz) {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Intent intent = nextStarted(from);
        assertNotNull("nothing started", intent);
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    protected static void toast(String text) {
        settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
