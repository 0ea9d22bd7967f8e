package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.OtoMoneyActivity;
import com.ixdatro.ystxshop.activity.OtoNextActivity;
import com.ixdatro.ystxshop.activity.YeepayOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** O2O collection: the order number, the amount keypad and the QR code the customer scans. */
public class OtoLegacyTest extends LegacyTest {

    private OtoMoneyActivity openCollection() throws Exception {
        signIn("13800000001");
        // the home tab's "O2O" and the me tab's open it without extras
        com.ixdatro.ystxshop.activity.MainActivity main = fromSplash();
        tap("O2O");
        OtoMoneyActivity oto = next(main, OtoMoneyActivity.class);
        waitFor(() -> ((TextView) oto.findViewById(R.id.txt_order)).getText().length() > 0);
        return oto;
    }

    /** On a phone's screen: the QR code stands under the amount, with none of the card way's controls. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void collectionShowsAQrCodeForTheAmount() throws Exception {
        OtoMoneyActivity oto = openCollection();
        tap("1");
        tap("2");
        assertEquals("12.00", ((TextView) oto.findViewById(R.id.txt_price)).getText().toString());
        tap("扫码转账");
        AdtActivity adt = next(oto, AdtActivity.class);
        assertEquals(7, adt.getIntent().getIntExtra("which", -1));
        ImageView qr = adt.findViewById(R.id.container).findViewById(R.id.logo);
        settle(() -> qr.getDrawable() != null);
        Rect seen = new Rect();
        assertTrue(qr.isShown() && qr.getGlobalVisibleRect(seen) && seen.height() == qr.getHeight());
        assertFalse(texts(decor(adt)).contains("易宝支付"));
        List<JsonObject> orders = objects(server.state().object("legacy").getAsJsonArray("o2o_orders"));
        JsonObject last = orders.get(orders.size() - 1);
        assertEquals("12.00", last.get("merOrderAmt").getAsString());
        assertEquals("0", last.get("state").getAsString());
    }

    @Test
    public void anAmountWithAZeroTenthIsCollectedAsTyped() throws Exception {
        OtoMoneyActivity oto = openCollection();
        for (String key : new String[] {"1", "2", ".", "0", "5"}) {
            tap(key);
        }
        assertEquals("12.05", ((TextView) oto.findViewById(R.id.txt_price)).getText().toString());
        tap("扫码转账");
        assertEquals("12.05", next(oto, AdtActivity.class).getIntent().getStringExtra("money"));
    }

    @Test
    public void anAmountUnderTenIsRefused() throws Exception {
        OtoMoneyActivity oto = openCollection();
        tap("9");
        tap("扫码转账");
        assertEquals(oto.getString(R.string.money_error_six), ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void aCardPaymentByYeepayEndsUnpaid() throws Exception {
        OtoMoneyActivity oto = openCollection();
        tap("1");
        tap("2");
        tap("0");
        tap("银联转账");
        AdtActivity adt = next(oto, AdtActivity.class);
        // 易宝支付 brings up the card sheet: the bank, the card number, 下一步
        tap("易宝支付");
        tap("选择银行");
        tap("招商银行");
        assertShows(adt, "招商银行");
        ((EditText) adt.findViewById(R.id.bandcard_edittext)).setText("6225880188886666");
        tap("下一步");
        OtoNextActivity holder = next(adt, OtoNextActivity.class);
        ((EditText) holder.findViewById(R.id.bandname_edittext)).setText("张三");
        ((EditText) holder.findViewById(R.id.idcard_edittext)).setText("11010119900101123X");
        ((EditText) holder.findViewById(R.id.bandmobile_edittext)).setText("13800000001");
        ((EditText) holder.findViewById(R.id.carddata_edittext)).setText("2912");
        tap(holder.findViewById(R.id.next_button));
        YeepayOrderActivity card = next(holder, YeepayOrderActivity.class);
        assertEquals("6225880188886666", card.getIntent().getStringExtra("cardNo"));
        ((EditText) card.findViewById(R.id.cvn2_edittext)).setText("123");
        ((EditText) card.findViewById(R.id.pin_edittext)).setText("654321");
        tap(card.findViewById(R.id.pay_button));
        waitFor(() -> "银行卡支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = objects(server.state().object("legacy").getAsJsonArray("o2o_orders"));
        JsonObject last = orders.get(orders.size() - 1);
        assertEquals("120.00", last.get("merOrderAmt").getAsString());
        assertEquals("0", last.get("state").getAsString());
    }

    /** The me tab's O2O订单 and its 查询 over today: ten collections, a full page of 10. */
    private AbtActivity openTransactions() throws Exception {
        signIn("13800000001");
        for (int i = 0; i < 10; i++) {
            // a collection of 12.00, as the O2O screen opens and prices one
            get("?m=index&a=getOrderInfo&payerName=13800000001&money=12.00&type=15");
        }
        MainActivity main = MeLegacyTest.meTab();
        tap("O2O订单");
        ActActivity dates = next(main, ActActivity.class);
        tap("查询");
        AbtActivity query = next(dates, AbtActivity.class);
        ListView list = query.findViewById(R.id.main_lv);
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        assertShows(query, "查看更多");
        return query;
    }

    /** The user pulls the list down from its top and lets go: the spinner springs in and the list reloads. */
    private static void pull(AbtActivity query) {
        View swipe = query.findViewById(R.id.main_srl);
        layOut(swipe.getRootView());
        long down = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, x, 610, 0));
        tick(300);
        // Robolectric runs the spinner's spring but never tells the spinner that it ended, as a
        // device's last frame of it does; that end hands the refresh to the screen.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(swipe, "mCircleView"), "onAnimationEnd");
    }

    /** A full last page: 查看更多 finds no more, says so, and can be tapped again. */
    @Test
    public void aFullLastPageCanBeAskedForMoreAgain() throws Exception {
        AbtActivity query = openTransactions();
        tap("查看更多");
        waitFor(() -> "暂无订单".equals(ShadowToast.getTextOfLatestToast()));
        assertShows(query, "查看更多");
        ShadowToast.reset();
        tap("查看更多");
        waitFor(() -> "暂无订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A page that fails (server down, then no network) keeps the rows and the footer; a pull with
     * no network stops its spinner and leaves one footer under the full last page.
     */
    @Test
    public void aFailedPageKeepsTheRowsAndTheFooter() throws Exception {
        AbtActivity query = openTransactions();
        ListView list = query.findViewById(R.id.main_lv);
        server.stop();
        tap("查看更多");
        waitFor(() -> query.getString(R.string.bad_data).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list.isShown());
        assertShows(query, "查看更多");
        shadowOf(query.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ShadowToast.reset();
        tap("查看更多");
        assertEquals(query.getString(R.string.bad_network), ShadowToast.getTextOfLatestToast());
        assertShows(query, "查看更多");
        pull(query);
        SwipeRefreshLayout swipe = query.findViewById(R.id.main_srl);
        assertTrue(swipe.isRefreshing());
        tick(1500);
        assertFalse(swipe.isRefreshing());
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void aListThatFailsAfterTheUserLeftIsDropped() throws Exception {
        signIn("13800000001");
        MainActivity main = MeLegacyTest.meTab();
        tap("O2O订单");
        ActActivity dates = next(main, ActActivity.class);
        tap("查询");
        waitFor(() -> shadowOf(dates).peekNextStartedActivity() != null);
        Intent intent = shadowOf(dates).getNextStartedActivity();
        // a slow network: the user leaves the list before its request fails
        synchronized (server.state()) {
            ActivityController<AbtActivity> query = Robolectric.buildActivity(AbtActivity.class, intent).setup();
            query.pause().stop().destroy();
            server.stop();
        }
        serverQuiet();
        idleFor(100);
    }
}
