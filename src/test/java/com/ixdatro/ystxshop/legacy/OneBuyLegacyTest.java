/*
 * Robolectric tests of the one-yuan buy, against the server's "onebuy" rounds and "onebuy_pay"
 * orders. oneYuan opens the screen from the home grid and waits until its latest drawn round
 * shows. The longest test follows a share from a round into the local cart, through confirmation,
 * and on to an Alipay attempt that leaves the order unpaid and the round's sold count unchanged.
 * Others cover a screen left while its request is held, a drawn round's lucky number, the member's
 * share records, the records opened after a payment, and the winner's prize with its draw sum.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.IndianaActivity;
import com.ixdatro.ystxshop.activity.IndianaRecordActivity;
import com.ixdatro.ystxshop.activity.CompulateActivity;
import com.ixdatro.ystxshop.activity.LuckyPersonActivity;
import com.ixdatro.ystxshop.activity.PayOneActivity;
import com.ixdatro.ystxshop.activity.PayResultActivity;
import com.ixdatro.ystxshop.activity.PaymentOrderActivity;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.GoodsInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The one-yuan buy: its tab (rounds, banner, latest drawn), a round and a share into the cart. */
public class OneBuyLegacyTest extends LegacyTest {

    /** The home grid's 一元夺宝, once its rounds have come. */
    static IndianaActivity oneYuan() {
        com.ixdatro.ystxshop.activity.MainActivity main = fromSplash();
        homeReady(main);
        tap("一元夺宝");
        IndianaActivity yuan = next(main, IndianaActivity.class);
        // The text is the latest drawn round, 998, which arrives with the rounds.
        settle(() -> texts(decor(yuan)).toString().contains("最新揭晓：挂耳咖啡 精品阿拉比卡（第998期）"));
        return yuan;
    }

    @Test
    public void aRoundsShareGoesIntoTheCartAndAlipayEndsUnpaid() throws Exception {
        signIn("13800000001");
        IndianaActivity yuan = oneYuan();
        // The first round's sold count is kept to compare after the failed payment.
        String sold = objects(server.state().object("legacy").getAsJsonArray("onebuy")).get(0).get("sold").getAsString();
        tap("无线蓝牙耳机");
        LuckyPersonActivity round = next(yuan, LuckyPersonActivity.class);
        // 259 needed minus 180 taken leaves 79.
        settle(() -> texts(decor(round)).contains("已参与180人次，总需259人次，剩余79人次"));
        assertShows(round, "期号：1001    每人次 1 元");
        tap("立即参与");
        // 立即参与 writes the share to the local CartDb before opening the cart: one item, round 1001,
        // promot "1".
        List<GoodsInfo> cart = new CartDb(app()).getCart();
        assertEquals(1, cart.size());
        assertEquals("1001", cart.get(0).getQsid());
        assertEquals("1", cart.get(0).getPromot());
        ActActivity yuanCart = next(round, ActActivity.class);
        // The one-yuan cart is ActActivity with which 16.
        assertEquals(16, yuanCart.getIntent().getIntExtra("which", -1));
        tap(yuanCart.findViewById(R.id.container).findViewById(R.id.pay_item));
        PayOneActivity confirm = next(yuanCart, PayOneActivity.class);
        tap(confirm.findViewById(R.id.tjdd));
        PaymentOrderActivity pay = next(confirm, PaymentOrderActivity.class);
        // The order number shows, prefixed with Y, once the server has made the order.
        waitFor(() -> ((TextView) pay.findViewById(R.id.text_orderid)).getText().toString().startsWith("订单号：Y"));
        // The server state's own object is held, so the waits below see fields the server writes
        // later.
        JsonObject order = objects(server.state().object("legacy").getAsJsonArray("onebuy_pay")).get(0);
        assertEquals("0", order.get("status").getAsString());
        assertEquals("1001", order.getAsJsonArray("items").get(0).getAsJsonObject().get("qsid").getAsString());

        tap(pay.findViewById(R.id.zfbpay));
        // Choosing Alipay sets the order's type to "13" on the server.
        waitFor(() -> "13".equals(order.get("type").getAsString()));
        idleFor(100);
        tap(pay.findViewById(R.id.surePay));
        // The payment does not go through here; a dialog reports it and the order stays at status
        // "0".
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("取消支付或支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("0", order.get("status").getAsString());
        // no share is taken before a payment goes through
        assertEquals(sold, objects(server.state().object("legacy").getAsJsonArray("onebuy")).get(0).get("sold").getAsString());
    }

    @Test
    public void theOneYuanScreenLeftBeforeItsRoundsCameTakesTheirLateAnswers() {
        com.ixdatro.ystxshop.activity.MainActivity main = fromSplash();
        homeReady(main);
        ActivityController<IndianaActivity> page;
        // the server answers nothing until the user has left the screen (a slow network)
        synchronized (server.state()) {
            tap("一元夺宝");
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            page = Robolectric.buildActivity(IndianaActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // Back closes the loading box, then the screen
            ShadowDialog.getLatestDialog().onBackPressed();
            page.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // The Back key finishes the screen before its lifecycle is run down.
            assertTrue(page.get().isFinishing());
            page.pause().stop().destroy();
        }
        serverQuiet();
        idleFor(100);
    }

    @Test
    public void aDrawnRoundShowsItsLuckyMember() {
        Intent intent = new Intent(app(), LuckyPersonActivity.class);
        intent.putExtra("id", "5");
        intent.putExtra("isAdd", false);
        intent.putExtra("type", 3);
        LuckyPersonActivity round = Robolectric.buildActivity(LuckyPersonActivity.class, intent).setup().get();
        // Round id "5" shows its lucky number.
        waitFor(() -> texts(round.getWindow().getDecorView()).toString().contains("幸运号码：10000037"));
    }

    @Test
    public void meTabOfTheOneYuanScreensShowsTheMembersShares() throws Exception {
        signIn("13800000001");
        IndianaActivity yuan = oneYuan();
        tap(yuan.findViewById(R.id.me));
        // idleFor lets the tab's fragment show before its view is read.
        idleFor(100);
        View me = yuan.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertTrue(texts(me).contains("一元夺宝会员：13800000001"));
        // The entries list is the fragment view's second child, and its first row opens the
        // records.
        ListView entries = (ListView) ((android.view.ViewGroup) me).getChildAt(1);
        tap(entries.getChildAt(0));
        IndianaRecordActivity list = next(yuan, IndianaRecordActivity.class);
        ListView shares = list.findViewById(R.id.listView1);
        // running first, then drawn
        waitFor(() -> shares.getAdapter() != null && shares.getAdapter().getCount() == 2);
        assertTrue(texts(shares.getAdapter().getView(0, null, shares)).contains("期号：1001"));
        assertTrue(texts(shares.getAdapter().getView(1, null, shares)).contains("期号：998"));
    }

    @Test
    public void theRecordsOpenedAfterAPaymentOpenTheDrawnRoundTapped() throws Exception {
        signIn("13800000001");
        // the screen PaymentOrderActivity opens once a payment went through
        Intent paid = new Intent(app(), PayResultActivity.class);
        // PayResultActivity is built directly with order id Y1.
        paid.putExtra("orderId", "Y1");
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
        tap("查看夺宝记录");
        IndianaRecordActivity list = next(result, IndianaRecordActivity.class);
        ListView shares = list.findViewById(R.id.listView1);
        // opened without a type, it lists the drawn rounds
        waitFor(() -> shares.getAdapter() != null && shares.getAdapter().getCount() == 1);
        tap("期号：998");
        LuckyPersonActivity round = next(list, LuckyPersonActivity.class);
        assertEquals("5", round.getIntent().getStringExtra("id"));
    }

    @Test
    public void theWinnerSeesThePrizeAndHowItWasDrawn() throws Exception {
        signIn("13800000002");
        // the one-yuan "me" tab's 中奖记录 (ActActivity which 18)
        Intent intent = new Intent(app(), ActActivity.class);
        // The prize list is ActActivity with which 18, and member 2 is the winner of 挂耳咖啡.
        intent.putExtra("which", 18);
        ActActivity prizes = Robolectric.buildActivity(ActActivity.class, intent).setup().get();
        waitFor(() -> texts(prizes.getWindow().getDecorView()).toString().contains("挂耳咖啡"));

        Intent draw = new Intent(app(), CompulateActivity.class);
        // The draw screen is opened for round 998 through the "qs" extra.
        draw.putExtra("qs", "998");
        CompulateActivity how = Robolectric.buildActivity(CompulateActivity.class, draw).setup().get();
        // the shares of the round and the sum of their times
        waitFor(() -> texts(how.getWindow().getDecorView()).contains(" = 383000"));
    }
}
