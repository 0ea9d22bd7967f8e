package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.OtoMoneyActivity;
import com.ixdatro.ystxshop.activity.OtoNextActivity;
import com.ixdatro.ystxshop.activity.YeepayOrderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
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
}
