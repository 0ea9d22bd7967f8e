package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;
import com.ixdatro.ystxshop.activity.yoto.YotzActivity;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.widget.verify.VerifyForView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.Json;

/**
 * 二维码支付 (the home's 二维码支付, ZestActivity 81): the amount keypad, then the QR code the payer
 * scans (YestActivity 83), which asks the server until the receipt is paid; 刷脸支付 (the home's
 * grid, ZestActivity 82) goes through the device code (YotzActivity) to ZestActivity 79.
 */
public class QrPayTest extends YotoTest {

    /** 张三 with 银联条码认证 passed, as the member centre stores it. */
    private void certifiedForQr() {
        member(ZHANGSAN);
        server.state().memberByPhone(ZHANGSAN).addProperty("is_shop_photo", "1");
        SPUtil.putString(RuntimeEnvironment.getApplication(), "dpmt", "1");
    }

    private static void keys(ZestActivity pad, int... ids) {
        for (int id : ids) click(pad, id);
    }

    /**
     * Robolectric does not tell the views of a screen shown this way that their window became
     * visible, which a Chronometer waits for before it ticks; the platform does.
     */
    private static void windowShown(YestActivity qr) {
        decor(qr).dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
    }

    private static String amount(ZestActivity pad) {
        return ((TextView) find(pad, R.id.txt_tb)).getText().toString();
    }

    @Test
    public void qrReceiptShowsTheCodeAndWaitsForThePayer() {
        certifiedForQr();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "oto收银");
        YotoActivity home = start(YotoActivity.class, bundle);
        shows(home, "二维码支付");
        click(home, R.id.txt_te);
        ZestActivity pad = follow(home, ZestActivity.class);
        assertEquals(81, pad.getIntent().getIntExtra("KEY_1", 0));
        keys(pad, R.id.txt_tk, R.id.txt_tl, R.id.txt_tm, R.id.txt_tn, R.id.txt_ti);
        assertEquals("123.50", amount(pad));
        click(pad, R.id.txt_sa);
        YestActivity qr = follow(pad, YestActivity.class);
        shows(qr, "返回", "二维码收款", "张三", "保存二维码");
        windowShown(qr);
        List<JsonObject> mine = receipts(ZHANGSAN);
        JsonObject r = mine.get(mine.size() - 1);
        assertEquals("unionpay", Json.str(r, "type"));
        assertEquals("123.50", Json.str(r, "amount"));
        assertTrue(Json.str(server.state().find("yoto_merchants", "channel", "up"), "customer_number").startsWith("UP88"));
        // the screen asks about the receipt every 6 s; it stays while the payer has not paid
        Chronometer clock = find(qr, R.id.chro_ca);
        settle(() -> clock.getText().toString().equals("00:05"));
        // the answer "0" (unpaid) starts the count again
        settle(() -> clock.getText().toString().equals("00:01"));
        assertEquals("0", Json.str(r, "state"));
        assertEquals(null, nextStarted(qr));
    }

    @Test
    public void aPaidReceiptLeadsToTheSuccessPage() {
        certifiedForQr();
        ZestActivity pad = start(ZestActivity.class, keys(81, "二维码支付"));
        keys(pad, R.id.txt_tg, R.id.txt_to);
        click(pad, R.id.txt_tc);
        YestActivity qr = follow(pad, YestActivity.class);
        shows(qr, "保存二维码");
        windowShown(qr);
        List<JsonObject> mine = receipts(ZHANGSAN);
        JsonObject r = mine.get(mine.size() - 1);
        // what the bank's notice would do: the receipt is paid
        synchronized (server.state()) {
            r.addProperty("state", "1");
        }
        settle(() -> org.robolectric.Shadows.shadowOf(qr).peekNextStartedActivity() != null);
        XestActivity done = follow(qr, XestActivity.class);
        shows(done, "¥ 90.00", "银联条码支付", Json.str(r, "request_id"));
    }

    @Test
    public void keypadRefusesUnder10AndDeletesFromTheRight() {
        certifiedForQr();
        ZestActivity pad = start(ZestActivity.class, keys(81, "二维码支付"));
        keys(pad, R.id.txt_te, R.id.txt_tn, R.id.txt_tk, R.id.txt_tl);
        assertEquals("7.12", amount(pad));
        click(pad, R.id.lay_lk);
        assertEquals("7.10", amount(pad));
        click(pad, R.id.txt_sa);
        toast("收款金额不能小于10元");
        click(pad, R.id.lay_lk);
        click(pad, R.id.lay_lk);
        assertEquals("0.00", amount(pad));
        assertEquals(3, receipts(ZHANGSAN).size());
    }

    @Test
    public void aZeroTenthStaysBeforeTheCents() {
        certifiedForQr();
        ZestActivity pad = start(ZestActivity.class, keys(81, "二维码支付"));
        keys(pad, R.id.txt_tk, R.id.txt_tl, R.id.txt_tn, R.id.txt_to, R.id.txt_ti);
        assertEquals("12.05", amount(pad));
        click(pad, R.id.txt_sa);
        follow(pad, YestActivity.class);
        List<JsonObject> mine = receipts(ZHANGSAN);
        assertEquals("12.05", Json.str(mine.get(mine.size() - 1), "amount"));
    }

    @Test
    public void facePayGoesThroughTheDeviceCode() {
        member(ZHANGSAN);
        ZestActivity face = start(ZestActivity.class, keys(82, "刷脸支付"));
        shows(face, "刷脸支付", "青蛙刷脸", "蜻蜓刷脸");
        click(face, R.id.txt_tc);
        YotzActivity code = follow(face, YotzActivity.class);
        shows(code, "青蛙刷脸", "请输入刷脸设备上显示的验证码");
        ((VerifyForView) find(code, R.id.edit_vf)).setTextData("2580");
        ZestActivity pay = follow(code, ZestActivity.class);
        assertEquals(79, pay.getIntent().getIntExtra("KEY_1", 0));
        shows(pay, "青蛙刷脸");
    }
}
