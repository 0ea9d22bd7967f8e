package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.charge.ChargeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import shopserver.Json;

/**
 * 确认充值 (ChargeActivity, opened by the recharge page with the typed amount in KEY_1): WeChat is
 * not installed, Alipay answers unpaid; the recharge order stays unpaid and the balance as it was.
 */
public class RechargeTest extends WalletTest {

    private ChargeActivity open() {
        member(ZHANGSAN);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "100");
        ChargeActivity charge = start(ChargeActivity.class, bundle);
        // the rate the server gives for the amount: no subsidy, 100 EOO
        shows(charge, "确认充值", "100", "备注: 您将获得100枚EOO");
        return charge;
    }

    @Test
    public void alipayRechargeEndsUnpaidAndTheBalanceStays() {
        ChargeActivity charge = open();
        clickRow(charge, R.id.lay_lg);
        click(charge, R.id.btn_ba);
        toast("支付失败或已取消");
        List<JsonObject> recharges = Json.objects(server.state().array("recharges"));
        assertEquals(1, recharges.size());
        assertEquals("unpaid", Json.str(recharges.get(0), "status"));
        assertEquals("epayalipayapp", Json.str(recharges.get(0), "payment_code"));
        assertEquals("1280.50", money(ZHANGSAN));
    }

    @Test
    public void wechatRechargeAsksToInstallWeChat() {
        ChargeActivity charge = open();
        click(charge, R.id.btn_ba);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否下载并安装微信完成支付?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // nothing was ordered
        assertEquals(0, server.state().array("recharges").size());
        assertEquals("1280.50", money(ZHANGSAN));
    }
}
