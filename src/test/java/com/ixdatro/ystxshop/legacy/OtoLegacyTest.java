package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.OtoMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** O2O collection: the order number, the amount keypad and the QR code the customer scans. */
public class OtoLegacyTest extends LegacyTest {

    private OtoMoneyActivity openCollection() throws Exception {
        signIn("13800000001");
        // MainActivity's "txt_fax" and the me tab open it without extras
        OtoMoneyActivity oto = Robolectric.buildActivity(OtoMoneyActivity.class, new Intent(app(), OtoMoneyActivity.class)).setup().get();
        waitFor(() -> ((TextView) oto.findViewById(R.id.txt_order)).getText().length() > 0);
        return oto;
    }

    @Test
    public void collectionShowsAQrCodeForTheAmount() throws Exception {
        OtoMoneyActivity oto = openCollection();
        oto.findViewById(R.id.num1).performClick();
        oto.findViewById(R.id.num2).performClick();
        assertEquals("12.00", ((TextView) oto.findViewById(R.id.txt_price)).getText().toString());
        oto.findViewById(R.id.saom_button).performClick();
        Intent code = shadowOf(oto).getNextStartedActivity();
        assertEquals(7, code.getIntExtra("which", -1));

        AdtActivity adt = Robolectric.buildActivity(AdtActivity.class, code).setup().get();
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
        oto.findViewById(R.id.num9).performClick();
        oto.findViewById(R.id.saom_button).performClick();
        assertEquals(oto.getString(R.string.money_error_six), ShadowToast.getTextOfLatestToast());
    }
}
