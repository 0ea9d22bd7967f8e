package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.OtoMoneyActivity;
import com.ixdatro.ystxshop.activity.YeepayOrderActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void collectionShowsAQrCodeForTheAmount() throws Exception {
        OtoMoneyActivity oto = openCollection();
        tap("1");
        tap("2");
        assertEquals("12.00", ((TextView) oto.findViewById(R.id.txt_price)).getText().toString());
        tap("扫码转账");
        AdtActivity adt = next(oto, AdtActivity.class);
        assertEquals(7, adt.getIntent().getIntExtra("which", -1));
        ImageView qr = adt.findViewById(R.id.container).findViewById(R.id.logo);
        waitFor(() -> qr.getDrawable() != null);
        List<JsonObject> orders = objects(server.state().object("legacy").getAsJsonArray("o2o_orders"));
        JsonObject last = orders.get(orders.size() - 1);
        assertEquals("12.00", last.get("merOrderAmt").getAsString());
        assertEquals("0", last.get("state").getAsString());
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
        signIn("13800000001");
        JSONObject open = get("?m=index&a=getOrderInfo&payerName=13800000001&money=120.00&type=16");
        String id = open.getString("result");
        // the card page as the collection's Yeepay way opens it for a saved card
        Intent intent = new Intent(app(), YeepayOrderActivity.class);
        intent.putExtra("type", "16");
        intent.putExtra("orderid", id);
        intent.putExtra("money", "120.00");
        intent.putExtra("mobile", "13800000001");
        intent.putExtra("band", "招商银行");
        intent.putExtra("cardNo", "6225880188886666");
        intent.putExtra("cardDate", "12/29");
        intent.putExtra("idcard", "11010119900101123X");
        YeepayOrderActivity card = Robolectric.buildActivity(YeepayOrderActivity.class, intent).setup().get();
        ((EditText) card.findViewById(R.id.cvn2_edittext)).setText("123");
        ((EditText) card.findViewById(R.id.pin_edittext)).setText("654321");
        tap(card.findViewById(R.id.pay_button));
        waitFor(() -> "银行卡支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = objects(server.state().object("legacy").getAsJsonArray("o2o_orders"));
        assertEquals("0", orders.get(orders.size() - 1).get("state").getAsString());
    }
}
