package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.PayGoodsActivity;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.JsonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Goods detail, the cart tab and the checkout it opens. */
public class ShoppingLegacyTest extends LegacyTest {

    /** A goods as the home list hands it on (the server's row read by JsonUtils). */
    private GoodsInfo goods(String id) throws Exception {
        JSONObject reply = new JSONObject(com.ixdatro.ystxshop.application.YstxHttpClientHelper.getInstance()
                .getGetHttp(com.ixdatro.ystxshop.entity.Const.getInstance().getDataIp() + "?m=index&a=cnxhpage&p=1"));
        for (int i = 0; i < reply.getJSONArray("result").length(); i++) {
            JSONObject row = reply.getJSONArray("result").getJSONObject(i);
            if (row.getString("id").equals(id)) {
                return JsonUtils.getInstance().getNewGoods(row, false);
            }
        }
        throw new AssertionError("no goods " + id);
    }

    @Test
    public void goodsDetailPutsTheGoodsIntoTheCart() throws Exception {
        Intent intent = new Intent(app(), GoodsDetailActivity.class);
        intent.putExtra("isMe", false);
        intent.putExtra("goods", goods("4"));
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        idleFor(500);
        detail.findViewById(R.id.join_cart).performClick();
        List<GoodsInfo> cart = new CartDb(app()).getCart();
        assertEquals(1, cart.size());
        assertEquals("智能手机 X1", cart.get(0).getGoodsName());
        assertEquals(1, cart.get(0).getCartNum());
    }

    @Test
    public void cartTabSettlesTheCartAtTheCheckout() throws Exception {
        signIn("13800000001");
        GoodsInfo phone = goods("4");
        phone.setCartNum(2);
        phone.setSelected(1);
        phone.setAddress("");
        new CartDb(app()).addCart(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        main.findViewById(R.id.main_cart).performClick();
        idleFor(200);
        android.widget.TextView title = main.findViewById(R.id.container).findViewById(R.id.orderSpmc);
        assertEquals("购物车(1)", title.getText().toString());
        main.findViewById(R.id.container).findViewById(R.id.pay_item).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayGoodsActivity.class.getName(), pay.getComponent().getClassName());
    }
}
