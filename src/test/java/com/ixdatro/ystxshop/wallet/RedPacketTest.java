package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.user.PackActivity;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.Apiwork;

import org.junit.Test;
import org.parceler.Parcels;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 发红包 (CestActivity 12 with the DNI account the exchange page hands on): the packet's DNI leaves
 * the sender; a member who opens the shared packet link takes a share.
 */
public class RedPacketTest extends WalletTest {

    /** What the shared link answers the member logged in as user_id (the packet page's call). */
    private JsonObject open(String redbagId, String userId) throws Exception {
        String link = Apiwork.url("http://www.shop.example/mobile/index.php?app=my_wallet&act=receive_redbag&redbag_id="
                + redbagId) + "&user_id=" + userId;
        try (InputStream in = new URL(link).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private String send(String type, String amount, String count) {
        member(ZHANGSAN);
        TransModel account = new TransModel();
        account.money = "1280.50";
        account.integral = "520";
        account.integral_seller = "1";
        Bundle keys = keys(12, "发红包");
        keys.putParcelable("KEY_5", Parcels.wrap(account));
        CestActivity send = start(CestActivity.class, keys);
        shows(send, "发红包", "520");
        click(send, type);
        type(send, R.id.edit_ea, amount);
        type(send, R.id.edit_eb, count);
        type(send, R.id.edit_ec, "恭喜发财");
        click(send, R.id.btn_ba);
        keypad(send, "666666");
        waitFor(() -> org.robolectric.Shadows.shadowOf(send).peekNextStartedActivity() != null);
        Intent pack = nextStarted(send);
        assertEquals(PackActivity.class.getName(), pack.getComponent().getClassName());
        TransModel packet = Parcels.unwrap(pack.getParcelableExtra("KEY_5"));
        assertEquals("恭喜发财", packet.data_name);
        return packet.data_id;
    }

    private void click(CestActivity send, String type) {
        click(send, type.equals("2") ? R.id.radio_a : R.id.radio_b);
    }

    @Test
    public void packetIsSentAndAMemberTakesAShare() throws Exception {
        String id = send("1", "10", "2");
        // 普通红包: 2 x 10 DNI
        assertEquals("500", integral(ZHANGSAN));
        server.state().login(server.state().memberByPhone(LISI));
        JsonObject got = open(id, "2");
        assertEquals("10000", got.get("code").getAsString());
        assertEquals("10", got.getAsJsonObject("result").get("amount").getAsString());
        assertEquals("70", integral(LISI));
        // one share a member
        assertEquals("您已领取过该红包", open(id, "2").get("message").getAsString());
    }

    @Test
    public void luckyPacketTakesTheTotalOnce() {
        send("2", "10", "2");
        assertEquals("510", integral(ZHANGSAN));
    }

    @Test
    public void packetAboveTheDniGetsTheServersMessage() {
        member(ZHANGSAN);
        // the DNI falls elsewhere while the page shows the old account
        server.state().memberByPhone(ZHANGSAN).addProperty("integral", "5");
        TransModel account = new TransModel();
        account.integral = "520";
        account.integral_seller = "1";
        Bundle keys = keys(12, "发红包");
        keys.putParcelable("KEY_5", Parcels.wrap(account));
        CestActivity send = start(CestActivity.class, keys);
        type(send, R.id.edit_ea, "10");
        type(send, R.id.edit_eb, "2");
        type(send, R.id.edit_ec, "恭喜发财");
        click(send, R.id.btn_ba);
        keypad(send, "666666");
        toast("可用DNI不足");
        assertEquals("5", integral(ZHANGSAN));
        assertTrue(server.state().array("red_packets").size() == 0);
    }
}
