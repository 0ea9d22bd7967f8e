/*
 * Tests 碰碰支付: opening NFC payment with a pp merchant record and refusal without one, the shop list
 * and adding a shop through YoppActivity with its industry and area wheels, and starting card
 * making on a device that reports no NFC. Helpers read the pp merchant record, confirm the newest
 * popup wheel and fetch a shop row by child position.
 */
package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.yoto.YoppActivity;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Json;

/**
 * 碰碰支付 (the home's 碰碰支付 opens ZestActivity KEY_1 98): opening NFC payment, the shops
 * (商户管理, YestActivity 97) and adding one (YoppActivity), making a shop's card (XestActivity 98).
 */
public class PpTest extends YotoTest {

    /**
     * Reads the pp-channel merchant from the server state on each call, so asserts see the fields
     * the app changed.
     */
    private JsonObject pp() {
        return server.state().find("yoto_merchants", "channel", "pp");
    }

    /** Confirms the wheel popup the screen shows last (its first entries). */
    private static void confirmWheel() {
        // Waits for a popup that both exists and is showing, since it may be created before it
        // appears; tapping its txt_tb then accepts the wheel's current entries.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.txt_tb));
    }

    private static View row(YestActivity list, int position) {
        // getChildAt counts laid-out children only, so position is the visible row index, which
        // equals the adapter position while the list is at its top.
        return ((RecyclerView) list.findViewById(R.id.recy_la)).getChildAt(position);
    }

    @Test
    public void openingNfcPaymentShowsTheReceiptsAndOpensIt() {
        member(ZHANGSAN);
        // A paid chanpay receipt of 66.00 for user 1 is seeded so the page has a receipt amount to
        // show.
        server.state().array("yoto_receives").add(Json.obj("request_id", "YT1", "user_id", "1", "type", "chanpay",
                "amount", "66.00", "state", "1", "add_time", server.state().now()));
        ZestActivity page = start(ZestActivity.class, keys(98, "碰碰支付"));
        shows(page, "66.00", "您还未开通碰碰支付，开通后即可制作NFC收款卡");
        click(page, R.id.foot_bb);
        toast("您已开通碰碰支付");
        // Opening sets the pp record's nfc field to 1 and hides the foot_la prompt.
        assertEquals("1", Json.str(pp(), "nfc"));
        assertEquals(View.GONE, find(page, R.id.foot_la).getVisibility());
    }

    @Test
    public void addingAShopListsIt() {
        member(ZHANGSAN);
        YestActivity shops = start(YestActivity.class, keys(97, "商户管理"));
        shows(shops, "张三便利店", "店铺编码：NFC0001");
        tap(row(shops, 0).findViewById(R.id.lay_le));
        YoppActivity add = follow(shops, YoppActivity.class);
        shows(add, "添加商户", "张三", "小微商户");
        type(add, R.id.edit_ed, "张三水果店");
        type(add, R.id.edit_ee, "朝阳路1号");
        click(add, R.id.lay_lh);
        // the wheel turned to 零售 posts YotoEvent 8, which loads its sub-industries
        CaryModel retail = new CaryModel();
        retail.mccCode = "5311";
        retail.mccName = "零售";
        // The event is posted only after the wheel's popup exists, and the loading dialog it
        // raises must close before the wheel is confirmed.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        EventBus.getDefault().post(new YotoEvent(8, retail));
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        confirmWheel();
        // The confirmed wheel gives 零售 with its first sub-industry, and the saved shop keeps 5311
        // as subMcc.
        shows(add, "零售  百货商店");
        click(add, R.id.lay_li);
        confirmWheel();
        shows(add, "北京市 东城区");
        click(add, R.id.btn_bc);
        // The test waits until the shop appears in yoto_shops instead of reading it right after
        // the click.
        waitFor(() -> server.state().find("yoto_shops", "shopName", "张三水果店") != null);
        JsonObject shop = server.state().find("yoto_shops", "shopName", "张三水果店");
        assertEquals("5311", Json.str(shop, "subMcc"));
        assertEquals("东城区", Json.str(shop, "nfcCountyName"));
        // the list heard of the new shop (YotoEvent 7) and loaded it again
        shows(shops, "张三水果店");
    }

    @Test
    public void makingACardWithoutNfcSaysSo() {
        member(ZHANGSAN);
        YestActivity shops = start(YestActivity.class, keys(97, "商户管理"));
        shows(shops, "张三便利店");
        // lay_lg expands the row's actions; 制卡激活 must be shown before its txt_tf can be tapped.
        tap(row(shops, 0).findViewById(R.id.lay_lg));
        shows(shops, "制卡激活", "交易明细");
        tap(row(shops, 0).findViewById(R.id.txt_tf));
        XestActivity card = follow(shops, XestActivity.class);
        assertEquals("NFC0001", card.getIntent().getStringExtra("KEY_3"));
        click(card, R.id.btn_ba);
        // the card reader's stand-in reports no NFC ("105")
        prompt("手机不支持NFC功能或手机未打开NFC");
        // The failed card read leaves the shop's status at 0.
        assertEquals("0", Json.str(server.state().find("yoto_shops", "shopCode", "NFC0001"), "status"));
    }

    @Test
    public void openingNfcNeedsAPpMerchant() {
        member(LISI);
        ZestActivity page = start(ZestActivity.class, keys(98, "碰碰支付"));
        shows(page, "您还未开通碰碰支付，开通后即可制作NFC收款卡");
        click(page, R.id.foot_bb);
        // LISI has no pp merchant, so opening is refused and the prompt panel stays visible.
        toast("请先注册碰碰商户");
        assertTrue(find(page, R.id.foot_la).getVisibility() == View.VISIBLE);
    }
}
