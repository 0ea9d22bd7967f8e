/*
 * Drives 快捷收款 from the amount page through the channel list to each channel's card form and on to
 * a gateway pay page or a result page, checking the receipts the server records. channels() fills
 * the amount page, whose delivery choice and note reach the channel page joined in KEY_4.
 * pickCreditCard posts the event the card chooser posts, and pickGoods taps the second row of a
 * goods list. Refusals cover amounts under 100, a member without merchant certification, a missing
 * card and a channel not yet opened.
 */
package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.model.wallet.BankModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.Json;

/**
 * 快捷收款 (the home's 快捷收款 opens ZestActivity KEY_1 80): the amount, the channel (YestActivity
 * 80), then the payer's card and goods kind (YestActivity 81 易宝, 82 银联) and the gateway's pay page.
 */
public class QuickPayTest extends YotoTest {

    /** What 选择银行卡 (BestActivity 7) posts for the member's credit card. */
    private static void pickCreditCard() {
        BankModel card = new BankModel();
        card.bank_id = "2";
        card.bank_name = "招商银行";
        card.is_payment = "1";
        // YotoEvent 3 carries the chosen card; idling the main looper afterwards lets the form
        // show the card before the test goes on.
        EventBus.getDefault().post(new YotoEvent(3, card));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row at position of the list, scrolled into view. */
    private static View item(android.app.Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // Waits until the adapter holds more than position items, since the list may still be
        // loading; a holder exists only after scrolling to the position and idling the looper,
        // else findViewHolderForAdapterPosition gives null.
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        recycler.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The goods kind chooser of fra_yotz's footer: row 1 is 机票. */
    private static void pickGoods(android.app.Activity form, int list) {
        // lay_lm opens the goods chooser; row 1 of the given list, spi_recz for 易宝 and spi_recy
        // for 银联 in these tests, is tapped through its lay_lb layout.
        click(form, R.id.lay_lm);
        tap(item(form, list, 1).findViewById(R.id.lay_lb));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private YestActivity channels(String amount, boolean delivery, String note) {
        ZestActivity amountPage = start(ZestActivity.class, keys(80, "快捷收款"));
        type(amountPage, R.id.edit_ea, amount);
        // radio_b selects delivery, so KEY_4 becomes 送货上门 followed by the note, for example 送货上门3楼
        // for the note 3楼.
        if (delivery) click(amountPage, R.id.radio_b);
        type(amountPage, R.id.edit_eb, note);
        click(amountPage, R.id.btn_bl);
        return follow(amountPage, YestActivity.class);
    }

    @Test
    public void yeepayReceiptOpensThePayPage() {
        member(ZHANGSAN);
        YestActivity channels = channels("300", true, "3楼");
        assertEquals("送货上门3楼", channels.getIntent().getStringExtra("KEY_4"));
        shows(channels, "¥300.00", "银联收款B");
        // Row 4 and then foot_tz open the form with KEY_1 81 and the title 易宝收款.
        tap(item(channels, R.id.recy_la, 4).findViewById(R.id.lay_la));
        click(channels, R.id.foot_tz);
        YestActivity form = follow(channels, YestActivity.class);
        assertEquals(81, form.getIntent().getIntExtra("KEY_1", 0));
        shows(form, "易宝收款");
        pickCreditCard();
        pickGoods(form, R.id.spi_recz);
        shows(form, "招商银行", "机票");
        click(form, R.id.btn_bl);
        WebActivity pay = follow(form, WebActivity.class);
        List<JsonObject> mine = receipts(ZHANGSAN);
        JsonObject r = mine.get(mine.size() - 1);
        assertEquals("yeepay", Json.str(r, "type"));
        assertEquals("300.00", Json.str(r, "amount"));
        // The goods kind 机票 is stored as the mcc 航空公司.
        assertEquals("航空公司", Json.str(r, "mcc"));
        assertEquals("送货上门3楼", Json.str(r, "info"));
        // nothing reports a payment back: the receipt waits for the payer
        assertEquals("0", Json.str(r, "state"));
        // The pay page's URL in KEY_3 ends with the new receipt's request_id.
        assertTrue(pay.getIntent().getStringExtra("KEY_3").endsWith("request_id=" + Json.str(r, "request_id")));
    }

    @Test
    public void unionpayAOpensTheChannelThenThePayPage() {
        member(ZHANGSAN);
        YestActivity channels = channels("800", false, "");
        // Row 3 leads to 银联收款A; afterwards the hx merchant's customer number must begin with HX88.
        tap(item(channels, R.id.recy_la, 3).findViewById(R.id.lay_la));
        click(channels, R.id.foot_tz);
        YestActivity form = follow(channels, YestActivity.class);
        assertEquals(82, form.getIntent().getIntExtra("KEY_1", 0));
        assertEquals("HX88", Json.str(server.state().find("yoto_merchants", "channel", "hx"), "customer_number").substring(0, 4));
        shows(form, "银联收款A", "确定支付金额");
        pickCreditCard();
        pickGoods(form, R.id.spi_recy);
        click(form, R.id.btn_bl);
        WebActivity pay = follow(form, WebActivity.class);
        assertEquals("银联收款A", pay.getIntent().getStringExtra("KEY_2"));
        List<JsonObject> mine = receipts(ZHANGSAN);
        assertEquals("huixiang", Json.str(mine.get(mine.size() - 1), "type"));
        assertEquals("800.00", Json.str(mine.get(mine.size() - 1), "amount"));
    }

    @Test
    public void unionpayCBindsTheCardBySmsAndShowsTheReceipt() {
        member(ZHANGSAN);
        // The form is started directly with KEY_1 82, the amount in KEY_3 and the pickup note in
        // KEY_4.
        Bundle bundle = keys(82, "银联收款C");
        bundle.putString("KEY_3", "500");
        bundle.putString("KEY_4", "上门提货");
        YestActivity form = start(YestActivity.class, bundle);
        shows(form, "落地城市", "确认交易");
        pickCreditCard();
        // Choosing the card shows the zoot_la SMS panel; the code typed is the last one the server
        // sent to 张三, and zoot_tb confirms the binding.
        waitFor(() -> find(form, R.id.zoot_la).getVisibility() == View.VISIBLE);
        type(form, R.id.zoot_ea, server.state().lastSmsCode(ZHANGSAN));
        click(form, R.id.zoot_tb);
        toast("绑卡成功");
        pickGoods(form, R.id.spi_recy);
        click(form, R.id.lay_ln);
        // lay_ln opens the city wheel; tapping txt_tb accepts its first entry, 北京市 here.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(wheel.getContentView().findViewById(R.id.txt_tb));
        shows(form, "北京市");
        click(form, R.id.btn_bl);
        XestActivity done = follow(form, XestActivity.class);
        // This channel ends on the result page, with the amount shown as ¥ 500, rather than on a
        // gateway pay page.
        shows(done, "¥ 500", "银联快捷支付");
        List<JsonObject> mine = receipts(ZHANGSAN);
        JsonObject r = mine.get(mine.size() - 1);
        assertEquals("fengfu", Json.str(r, "type"));
        assertEquals("北京市", Json.str(r, "city"));
    }

    @Test
    public void anAmountUnder100IsRefused() {
        member(ZHANGSAN);
        ZestActivity amountPage = start(ZestActivity.class, keys(80, "快捷收款"));
        type(amountPage, R.id.edit_ea, "99.99");
        click(amountPage, R.id.btn_bl);
        // 99.99 is below 100, so only the toast appears and no screen is started.
        toast("输入的金额不能小于100元");
        assertEquals(null, nextStarted(amountPage));
    }

    @Test
    public void yeepayWithoutMerchantCertificationAsksForIt() {
        member(LISI);
        YestActivity channels = channels("200", false, "");
        shows(channels, "¥200.00");
        tap(item(channels, R.id.recy_la, 4).findViewById(R.id.lay_la));
        click(channels, R.id.foot_tz);
        // For LISI the channel page shows the foot_ld panel instead of starting the form.
        assertEquals(View.VISIBLE, find(channels, R.id.foot_ld).getVisibility());
        shows(channels, "易宝收款需先完成商家收款认证");
    }

    @Test
    public void aCardReceiptNeedsTheChannelOpened() {
        member(ZHANGSAN);
        // The yoto_merchants entry at index 1 is removed, and the later 请先开通易宝收款 toast shows the
        // form then finds the channel unopened.
        server.state().array("yoto_merchants").remove(1);
        Bundle bundle = keys(81, "易宝收款");
        bundle.putString("KEY_3", "300");
        bundle.putString("KEY_4", "上门提货");
        YestActivity form = start(YestActivity.class, bundle);
        // Submitting before a card is chosen is refused with 请选择银行类型, so the card is checked
        // before the channel.
        click(form, R.id.btn_bl);
        toast("请选择银行类型");
        pickCreditCard();
        pickGoods(form, R.id.spi_recz);
        click(form, R.id.btn_bl);
        toast("请先开通易宝收款");
        // Three receipts remain, so neither refused submit added one.
        assertEquals(3, receipts(ZHANGSAN).size());
    }
}
