package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.PayGoodsActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.JsonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Checkout from the cart, paying from the balance, and the order list. */
public class OrderLegacyTest extends LegacyTest {

    private Intent checkoutOf(String goodsId, int number) throws Exception {
        JSONObject reply = new JSONObject(com.ixdatro.ystxshop.application.YstxHttpClientHelper.getInstance()
                .getGetHttp(com.ixdatro.ystxshop.entity.Const.getInstance().getDataIp() + "?m=index&a=cnxhpage&p=1"));
        GoodsInfo goods = null;
        for (int i = 0; i < reply.getJSONArray("result").length(); i++) {
            JSONObject row = reply.getJSONArray("result").getJSONObject(i);
            if (row.getString("id").equals(goodsId)) {
                goods = JsonUtils.getInstance().getNewGoods(row, false);
            }
        }
        goods.setCartNum(number);
        goods.setSelected(1);
        goods.setAddress("");
        new CartDb(app()).addCart(goods);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        main.findViewById(R.id.main_cart).performClick();
        idleFor(200);
        main.findViewById(R.id.container).findViewById(R.id.pay_item).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the view with this id in the checkout list's rows. */
    private static void tapInList(PayGoodsActivity pay, int id) {
        ExpandableListView list = pay.findViewById(R.id.listView1);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View row = adapter.getGroupView(g, true, null, list);
            View target = row.findViewById(id);
            if (target != null && visibleIn(target, row)) {
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no such view in the list");
    }

    private static boolean visibleIn(View view, View root) {
        for (View v = view; v != null; v = v == root ? null : (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void checkoutMakesTheOrderAndTheBalancePaysIt() throws Exception {
        signIn("13800000001");
        JsonObject member = server.state().memberByPhone("13800000001");
        member.addProperty("zf_pass", "pay123");
        Intent intent = checkoutOf("5", 2);
        PayGoodsActivity pay = Robolectric.buildActivity(PayGoodsActivity.class, intent).setup().get();
        waitFor(() -> new ReceiveDb(app()).selectInfo("0") != null);
        idleFor(100);

        tapInList(pay, R.id.yspay);
        pay.findViewById(R.id.tjdddd).performClick();
        // the answer clears the ordered goods from the cart
        waitFor(() -> new CartDb(app()).getCart().isEmpty());
        List<JsonObject> made = server.state().filter("orders", o -> o.has("batch_sn"));
        assertEquals(1, made.size());
        JsonObject order = made.get(0);
        assertEquals("11", order.get("status").getAsString());
        assertEquals("518.00", order.get("order_amount").getAsString());

        pay.findViewById(R.id.ok_text).performClick();
        // the balance asks for the pay password once the server says there is one
        waitFor(() -> {
            idleFor(500);
            return pay.findViewById(R.id.fra_ab).getVisibility() == View.VISIBLE;
        });
        ((EditText) pay.findViewById(R.id.spi_edit)).setText("pay123");
        pay.findViewById(R.id.spi_fu).performClick();
        waitFor(() -> "20".equals(order.get("status").getAsString()));
        assertEquals("762.50", member.get("money").getAsString());
    }

    @Test
    public void orderListShowsThePaidOrdersOnTheirTab() throws Exception {
        signIn("13800000001");
        // the me tab's "待发货" entry
        Intent intent = new Intent(app(), YstxOrderActivity.class);
        intent.putExtra("object", 2);
        intent.putExtra("page", 1);
        YstxOrderActivity orders = Robolectric.buildActivity(YstxOrderActivity.class, intent).setup().get();
        waitFor(() -> texts(orders.getWindow().getDecorView()).contains("等待店主发货"));
        List<String> shown = texts(orders.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("美味零食铺  ") || shown.contains("潮流服饰旗舰店  "));
    }
}
