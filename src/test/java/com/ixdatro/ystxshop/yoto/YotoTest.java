package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;
import com.ixdatro.ystxshop.index.Launch;
import com.ixdatro.ystxshop.model.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Json;

/**
 * Base of the oto收银 tests: the member logged in with what the member centre stores for these
 * screens (certification flags, 商家收款认证 "cerx", 银联条码认证 "dpmt"), and helpers to drive them.
 */
public abstract class YotoTest extends ShopTest {

    static final String ZHANGSAN = "13800000001";
    static final String LISI = "13800000002";

    /** Logs the member in and stores the flags IndexActivity.loadMine stores. */
    protected JsonObject member(String phone) {
        login(phone);
        JsonObject m = server.state().memberByPhone(phone);
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putString(context, "userCery", Json.str(m, "is_certified"));
        SPUtil.putString(context, "bank", Json.str(m, "is_bind_bankcard"));
        SPUtil.putString(context, "cerx", Json.str(m, "is_person_photo"));
        SPUtil.putString(context, "dpmt", Json.str(m, "is_shop_photo"));
        SPUtil.putString(context, "payPwd", Json.str(m, "zf_pass").isEmpty() ? "0" : "1");
        return m;
    }

    /**
     * The oto收银 home as the member reaches it: from the launcher, the main screen's 收银 once the
     * member centre has answered (IndexActivity keeps the flags the routing reads), once it shows.
     */
    protected YotoActivity otoHome(String phone) {
        login(phone);
        IndexActivity index = Launch.main();
        serverQuiet();
        tap("收银");
        YotoActivity home = follow(index, YotoActivity.class);
        shows(home, "碰碰支付"); // its entries, once the home has answered
        return home;
    }

    /** Waits until the screen shows all the texts. */
    protected static void shows(Activity activity, String... texts) {
        try {
            waitFor(() -> texts(decor(activity)).containsAll(List.of(texts)));
        } catch (AssertionError e) {
            throw new AssertionError(List.of(texts) + " not all in " + texts(decor(activity)));
        }
    }

    /**
     * The screen's own view with the id: list rows (which reuse the screens' ids, e.g. the footer
     * row's foot_*) are searched only when the screen has no such view.
     */
    protected static <V extends View> V find(Activity activity, int id) {
        V view = find(decor(activity), id);
        return view != null ? view : activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, int id) {
        if (view.getId() == id) return (V) view;
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return (V) found;
            }
        }
        return null;
    }

    protected static void click(Activity activity, int id) {
        View view = find(activity, id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) find(activity, id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one starts next (waiting for the server's answer), started as the app does. */
    protected static <T extends Activity> T follow(Activity from, Class<T> clazz) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = nextStarted(from);
        assertNotNull("nothing started", intent);
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    protected static void toast(String text) {
        settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the animated prompt (ToastBox) with the text. */
    protected static void prompt(String text) {
        settle(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_ta)).getText().toString()));
    }

    /** The member's receipts in the server state, newest last. */
    protected List<JsonObject> receipts(String phone) {
        String userId = Json.str(server.state().memberByPhone(phone), "user_id");
        return server.state().filter("yoto_receives", r -> Json.str(r, "user_id").equals(userId));
    }
}
