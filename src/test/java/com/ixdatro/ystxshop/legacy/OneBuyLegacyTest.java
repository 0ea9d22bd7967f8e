package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import com.ixdatro.ystxshop.activity.PaymentOrderActivity;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.GoodsInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The one-yuan buy: its tab (rounds, banner, latest drawn), a round and a share into the cart. */
public class OneBuyLegacyTest extends LegacyTest {

    @Test
    public void roundsListOpensARoundAndAShareGoesIntoTheCart() throws Exception {
        signIn("13800000001");
        // the home grid's last cell opens it without extras
        IndianaActivity yuan = Robolectric.buildActivity(IndianaActivity.class, new Intent(app(), IndianaActivity.class)).setup().get();
        // the round list's fragment is added when the first reply arrives
        waitFor(() -> yuan.findViewById(R.id.container).findViewById(R.id.listView1) != null);
        ListView list = yuan.findViewById(R.id.container).findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
        waitFor(() -> texts(yuan.getWindow().getDecorView()).toString().contains("最新揭晓：挂耳咖啡 精品阿拉比卡（第998期）"));

        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("无线蓝牙耳机", ((TextView) row.findViewById(R.id.title)).getText().toString());
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(yuan).getNextStartedActivity();
        assertEquals(LuckyPersonActivity.class.getName(), detail.getComponent().getClassName());

        LuckyPersonActivity round = Robolectric.buildActivity(LuckyPersonActivity.class, detail).setup().get();
        waitFor(() -> texts(round.getWindow().getDecorView()).contains("已参与180人次，总需259人次，剩余79人次"));
        assertTrue(texts(round.getWindow().getDecorView()).contains("期号：1001    每人次 1 元"));
        for (View v : round.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "立即参与".contentEquals(((TextView) v).getText())) {
                tap(v);
            }
        }
        List<GoodsInfo> cart = new CartDb(app()).getCart();
        assertEquals(1, cart.size());
        assertEquals("1001", cart.get(0).getQsid());
        assertEquals("1", cart.get(0).getPromot());
        Intent yuanCart = shadowOf(round).getNextStartedActivity();
        assertEquals(ActActivity.class.getName(), yuanCart.getComponent().getClassName());
        assertEquals(16, yuanCart.getIntExtra("which", -1));
    }

    @Test
    public void aDrawnRoundShowsItsLuckyMember() {
        Intent intent = new Intent(app(), LuckyPersonActivity.class);
        intent.putExtra("id", "5");
        intent.putExtra("isAdd", false);
        intent.putExtra("type", 3);
        LuckyPersonActivity round = Robolectric.buildActivity(LuckyPersonActivity.class, intent).setup().get();
        waitFor(() -> texts(round.getWindow().getDecorView()).toString().contains("幸运号码：10000037"));
    }

    @Test
    public void meTabOfTheOneYuanScreensShowsTheMembersShares() throws Exception {
        signIn("13800000001");
        IndianaActivity yuan = Robolectric.buildActivity(IndianaActivity.class, new Intent(app(), IndianaActivity.class)).setup().get();
        // as the user sees it: the rounds' tab is there (a later first answer would put it over the "me" tab)
        waitFor(() -> yuan.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        tap(yuan.findViewById(R.id.me));
        idleFor(100);
        View me = yuan.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertTrue(texts(me).contains("一元夺宝会员：13800000001"));
        ListView entries = (ListView) ((android.view.ViewGroup) me).getChildAt(1);
        entries.performItemClick(null, 0, 0);
        Intent records = shadowOf(yuan).getNextStartedActivity();
        assertEquals(IndianaRecordActivity.class.getName(), records.getComponent().getClassName());
        IndianaRecordActivity list = Robolectric.buildActivity(IndianaRecordActivity.class, records).setup().get();
        ListView shares = list.findViewById(R.id.listView1);
        // running first, then drawn
        waitFor(() -> shares.getAdapter() != null && shares.getAdapter().getCount() == 2);
        assertTrue(texts(shares.getAdapter().getView(0, null, shares)).contains("期号：1001"));
        assertTrue(texts(shares.getAdapter().getView(1, null, shares)).contains("期号：998"));
    }
    @Test
    public void aShareIsCheckedOutAndAlipayEndsUnpaid() throws Exception {
        signIn("13800000001");
        // a round's "立即参与" puts a share into the cart and opens it
        Intent round = new Intent(app(), LuckyPersonActivity.class);
        round.putExtra("id", "2");
        round.putExtra("type", 1);
        LuckyPersonActivity lucky = Robolectric.buildActivity(LuckyPersonActivity.class, round).setup().get();
        waitFor(() -> texts(lucky.getWindow().getDecorView()).contains("期号：1002    每人次 1 元"));
        for (View v : lucky.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "立即参与".contentEquals(((TextView) v).getText())) {
                tap(v);
            }
        }
        ActActivity cart = Robolectric.buildActivity(ActActivity.class, shadowOf(lucky).getNextStartedActivity()).setup().get();
        tap(cart.findViewById(R.id.container).findViewById(R.id.pay_item));
        PayOneActivity confirm = Robolectric.buildActivity(PayOneActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        tap(confirm.findViewById(R.id.tjdd));
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PaymentOrderActivity pay = Robolectric.buildActivity(PaymentOrderActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) pay.findViewById(R.id.text_orderid)).getText().toString().startsWith("订单号：Y"));
        JsonObject order = objects(server.state().object("legacy").getAsJsonArray("onebuy_pay")).get(0);
        assertEquals("0", order.get("status").getAsString());
        assertEquals("1002", order.getAsJsonArray("items").get(0).getAsJsonObject().get("qsid").getAsString());

        tap(pay.findViewById(R.id.zfbpay));
        waitFor(() -> "13".equals(order.get("type").getAsString()));
        idleFor(100);
        tap(pay.findViewById(R.id.surePay));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("取消支付或支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("0", order.get("status").getAsString());
        // no share is taken before a payment goes through
        assertEquals("20", objects(server.state().object("legacy").getAsJsonArray("onebuy")).get(1).get("sold").getAsString());
    }

    @Test
    public void theWinnerSeesThePrizeAndHowItWasDrawn() throws Exception {
        signIn("13800000002");
        // the one-yuan "me" tab's 中奖记录 (ActActivity which 18)
        Intent intent = new Intent(app(), ActActivity.class);
        intent.putExtra("which", 18);
        ActActivity prizes = Robolectric.buildActivity(ActActivity.class, intent).setup().get();
        waitFor(() -> texts(prizes.getWindow().getDecorView()).toString().contains("挂耳咖啡"));

        Intent draw = new Intent(app(), CompulateActivity.class);
        draw.putExtra("qs", "998");
        CompulateActivity how = Robolectric.buildActivity(CompulateActivity.class, draw).setup().get();
        // the shares of the round and the sum of their times
        waitFor(() -> texts(how.getWindow().getDecorView()).contains(" = 383000"));
    }
}
