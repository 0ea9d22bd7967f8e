/*
 * Follows an order past checkout: each test signs the member in, fetches an order through the
 * buyer's order-list call with `order`, and hands it to AetActivity or ActActivity with the extras
 * a list row or tab button puts in. The screens are then tapped, and the outcome is checked in the
 * server state (orders, reminders, reviews) or in the texts a screen shows. The results arrive
 * asynchronously, so each is polled with waitFor rather than read once.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AetActivity;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.entity.ShopData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** After the checkout: the order's logistics, reminding the shop to ship, reviewing what came. */
public class DeliveryLegacyTest extends LegacyTest {

    /** The order detail as a row of the buyer's order list opens it. */
    private AetActivity detail(ShopData order) {
        // Builds an explicit intent with "object" set to 2 and the order as the "shopData" extra,
        // then runs AetActivity through setup so its views exist before a test looks them up.
        Intent intent = new Intent(app(), AetActivity.class);
        intent.putExtra("object", 2);
        intent.putExtra("shopData", order);
        return Robolectric.buildActivity(AetActivity.class, intent).setup().get();
    }

    /**
     * The member had no address at the first 付款; meanwhile the address list holds one again and this
     * device keeps as its default an address since deleted: the next 付款 orders to the listed one.
     */
    @Test
    public void anUnpaidOrderIsPaidToTheListedAddressWhenTheOldDefaultIsGone() throws Exception {
        signIn("13800000001");
        // Keeps the removed address objects in a list, so the test can put the first one back
        // after the first 付款 has found none.
        List<JsonObject> addresses = server.state().filter("addresses", a -> a.get("user_id").getAsString().equals("1"));
        addresses.forEach(server.state().array("addresses")::remove);
        // The first order of tab "98", read from the server as the order list reads it.
        AetActivity aet = detail(order("13800000001", "98", 0));
        View pay = aet.findViewById(R.id.container).findViewById(R.id.pay);
        // This tap happens while the member has no address, so it starts another screen instead of
        // ordering; the test only checks that screen's "which" extra and does not open it.
        tap(pay);
        waitFor(() -> shadowOf(aet).peekNextStartedActivity() != null);
        assertEquals(14, shadowOf(aet).getNextStartedActivity().getIntExtra("which", -1));
        // Puts the first removed address back, so the server's list holds exactly that one.
        server.state().array("addresses").add(addresses.get(0));
        // A default address saved only in this device's local table, with ids ("0", "999") that
        // are not in the server's list.
        ReceiveInfo gone = new ReceiveInfo("13800000001", "李四", "13900000000", "北京市 北京市 朝阳区", "建国路1号", "");
        gone.setShId("0");
        gone.setMerId("999");
        new ReceiveDb(app()).addReceive(gone, 0);
        // The same pay view is tapped again; this time an order must be placed.
        tap(pay);
        String consignee = addresses.get(0).get("consignee").getAsString();
        // Passes once exactly one order with a batch_sn names the restored address's consignee;
        // checking for size 1 also fails on a duplicate order.
        waitFor(() -> server.state().filter("orders", o -> o.has("batch_sn")
                && o.get("consignee").getAsString().equals(consignee)).size() == 1);
    }

    @Test
    public void aShippedOrderShowsTheCouriersTraces() throws Exception {
        signIn("13800000001");
        // The first order of tab "01"; on this detail its repay button is the one that leads to
        // the traces.
        AetActivity aet = detail(order("13800000001", "01", 0));
        tap(aet.findViewById(R.id.container).findViewById(R.id.repay));
        waitFor(() -> shadowOf(aet).peekNextStartedActivity() != null);
        Intent wul = shadowOf(aet).getNextStartedActivity();
        assertEquals(12, wul.getIntExtra("which", -1));
        // Builds ActActivity from the exact intent the detail started, "which" 12 included, as the
        // system would.
        ActActivity act = Robolectric.buildActivity(ActActivity.class, wul).setup().get();
        // Waits for one courier trace, then expects another on the same screen.
        waitFor(() -> texts(act.getWindow().getDecorView()).contains("快件已到达上海徐汇营业部"));
        assertTrue(texts(act.getWindow().getDecorView()).contains("商家已发货，快递员已揽收"));
    }

    @Test
    public void aPaidOrderRemindsTheShopToShip() throws Exception {
        signIn("13800000001");
        // The first order of tab "00".
        ShopData paid = order("13800000001", "00", 0);
        AetActivity aet = detail(paid);
        tap(aet.findViewById(R.id.container).findViewById(R.id.asset));
        waitFor(() -> "已提醒商家尽快发货".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> reminders = objects(server.state().object("legacy").getAsJsonArray("reminders"));
        // Exactly one reminder, so a tap that sent the request twice would fail here.
        assertEquals(1, reminders.size());
        assertEquals("13800000001", reminders.get(0).get("phone").getAsString());
    }

    @Test
    public void aReceivedOrderIsReviewed() throws Exception {
        signIn("13800000001");
        // the "to review" tab's button (which 13, key 1)
        Intent intent = new Intent(app(), ActActivity.class);
        intent.putExtra("which", 13);
        intent.putExtra("key", 1);
        intent.putExtra("shopData", order("13800000001", "02", 0));
        // The test starts the screen directly with the tab button's extras rather than going
        // through the order list.
        ActActivity act = Robolectric.buildActivity(ActActivity.class, intent).setup().get();
        View form = act.findViewById(R.id.container);
        ListView goods = form.findViewById(R.id.listView1);
        // The submit button turning visible is the sign that the form has loaded; the goods rows
        // are awaited after that.
        waitFor(() -> form.findViewById(R.id.pj_result).getVisibility() == View.VISIBLE);
        settle(() -> goods.getChildCount() > 0);
        View row = goods.getChildAt(0);
        // Only the first goods row is filled in: text_hp is tapped and its advice field gets the
        // review text.
        tap(row.findViewById(R.id.text_hp));
        ((EditText) row.findViewById(R.id.ed_advice)).setText("很满意");
        // Sets all three of the form's rating bars to 5.
        for (int id : new int[] { R.id.rating, R.id.rating1, R.id.rating2 }) {
            ((RatingBar) form.findViewById(id)).setRating(5);
        }
        tap(form.findViewById(R.id.pj_result));
        // The screen finishes itself after a successful submit.
        waitFor(act::isFinishing);
        // The test expects the order it passed in, the first of tab "02", to be order "4".
        JsonObject order = server.state().find("orders", "order_id", "4");
        assertEquals("1", order.get("evaluation_status").getAsString());
        // findFirst().get() throws if no review for order "4" was stored, which fails the test.
        JsonObject review = objects(server.state().object("legacy").getAsJsonArray("reviews")).stream()
                .filter(r -> r.has("order_id") && r.get("order_id").getAsString().equals("4")).findFirst().get();
        assertEquals("很满意", review.get("content").getAsString());
        // The stored "leve" value is 5.
        assertEquals("5", review.get("leve").getAsString());
    }
    @Test
    public void theShopSeesTheReviewsOfAnOrder() throws Exception {
        signIn("13800000001");
        // Seeds a review for order "4" in the server state before the screen starts, so the
        // screen's request must return it.
        JsonObject review = new JsonObject();
        review.addProperty("goods_id", "1");
        review.addProperty("phone", "13800000001");
        review.addProperty("leve", "5");
        review.addProperty("content", "版型很好");
        review.addProperty("addtime", "2024-04-12 10:00:00");
        review.addProperty("order_id", "4");
        server.state().object("legacy").getAsJsonArray("reviews").add(review);
        // the shop's "查看评价" of the order (which 14)
        Intent intent = new Intent(app(), ActActivity.class);
        intent.putExtra("which", 14);
        intent.putExtra("shopData", order("13800000001", "02", 0));
        ActActivity act = Robolectric.buildActivity(ActActivity.class, intent).setup().get();
        waitFor(() -> texts(act.getWindow().getDecorView()).toString().contains("版型很好"));
    }
}
