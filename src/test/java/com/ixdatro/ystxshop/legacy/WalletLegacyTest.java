/*
 * Drives the wallet's jobs through Robolectric and checks them both on screen and in the stub
 * server's member and legacy records. Screens are reached either through the me tab (wallet) or
 * built directly by open with the one int extra that picks their page. The bank card test pairs
 * opens, which taps a picker and counts its dialog's choices, with pickItem, which clicks a choice
 * in the latest dialog; the cities and areas arrive from the server, so the count is polled until
 * the list is filled. The photo test fakes the album's answer with pictures written into the media
 * store and hands the result on by hand.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The wallet's jobs: its details, a withdrawal, the recharge offers and records, the bank card's region,
 * the certification photos.
 */
public class WalletLegacyTest extends LegacyTest {

    /**
     * The screen is built straight from an intent with one int extra, skipping the screens that
     * would start it, and setup brings it to the resumed state.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, String key, int value) {
        Intent intent = new Intent(app(), type);
        intent.putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The me tab's 我的钱包, once its figures have come. */
    private static ActActivity wallet() {
        com.ixdatro.ystxshop.activity.MainActivity main = MeLegacyTest.meTab();
        tap("我的钱包");
        ActActivity wallet = next(main, ActActivity.class);
        // 1280.50 is member 1's seeded balance; its appearance shows the wallet's figures have
        // arrived.
        settle(() -> texts(decor(wallet)).contains("1280.50"));
        return wallet;
    }

    @Test
    public void theCommissionDetailListsWhatTheMemberEarned() throws Exception {
        signIn("13800000001");
        ActActivity wallet = wallet();
        tap("积分");
        tap("查看明细");
        AdtActivity adt = next(wallet, AdtActivity.class);
        // The grid sits inside the container view; its second child is the detail tapped below.
        GridView grid = adt.findViewById(R.id.container).findViewById(R.id.gridView1);
        settle(() -> grid.getChildCount() > 1);
        tap(grid.getChildAt(1));
        AdtActivity pages = next(adt, AdtActivity.class);
        // The page opens as AdtActivity with which 4 and must list both commission orders.
        assertEquals(4, pages.getIntent().getIntExtra("which", -1));
        settle(() -> texts(decor(pages)).contains("订单号 : 20240410100000004"));
        assertShows(pages, "订单号 : 20240425100000009");
    }

    @Test
    public void aWithdrawalOverTheCommissionIsRefusedAndOneWithinItTaken() throws Exception {
        signIn("13800000001");
        ActActivity wallet = wallet();
        tap("收款");
        settle(() -> texts(decor(wallet)).contains("我要提现"));
        tap("我要提现");
        AdtActivity adt = next(wallet, AdtActivity.class);
        EditText money = adt.findViewById(R.id.container).findViewById(R.id.edit_money);
        // The form works in whole yuan: a typed point is not taken
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("6.5".toCharArray())) money.dispatchKeyEvent(key);
        assertEquals("65", money.getText().toString());
        // 90 is over the 86.20 commission, so the withdrawal is refused and the server's figure
        // stays the same.
        money.setText("90");
        tap(adt.findViewById(R.id.container).findViewById(R.id.text_ok));
        assertEquals("超出提现金额!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("86.20", server.state().memberByPhone("13800000001").get("commission").getAsString());
        // 60 fits: 86.20 − 60 = 26.20 stays, one withdrawal is recorded, and the screen finishes.
        money.setText("60");
        tap(adt.findViewById(R.id.container).findViewById(R.id.text_ok));
        waitFor(adt::isFinishing);
        assertEquals("26.20", server.state().memberByPhone("13800000001").get("commission").getAsString());
        assertEquals(1, server.state().object("legacy").getAsJsonArray("withdrawals").size());
    }

    @Test
    public void rechargeShowsTheOffersWithTheirGifts() throws Exception {
        signIn("13800000001");
        // which 2 opens the recharge offers, each with its gift line.
        AftActivity aft = open(AftActivity.class, "which", 2);
        waitFor(() -> texts(aft.getWindow().getDecorView()).contains("充值满100赠品（充值卡充值除外）"));
        assertTrue(texts(aft.getWindow().getDecorView()).contains("充值满500赠品（充值卡充值除外）"));
    }

    @Test
    public void aRechargeIsOrderedUnpaid() throws Exception {
        signIn("13800000001");
        // the offers' "充值" hands the amount on to 充值确认 (which 6)
        Intent intent = new Intent(app(), AftActivity.class);
        // which 6 is the confirmation, given the amount "100" as the offers would pass it.
        intent.putExtra("which", 6);
        intent.putExtra("money", "100");
        AftActivity confirm = Robolectric.buildActivity(AftActivity.class, intent).setup().get();
        android.view.View form = confirm.findViewById(R.id.container);
        ((EditText) form.findViewById(R.id.edit_aa)).setText("科技园一路8号");
        ((EditText) form.findViewById(R.id.edit_bb)).setText("13800000001");
        ((EditText) form.findViewById(R.id.edit_cc)).setText("张三");
        // txt_dk submits the form; the server keeps the recharge as 100.00 with status 0.
        tap(form.findViewById(R.id.txt_dk));
        waitFor(() -> server.state().object("legacy").has("recharge_orders")
                && server.state().object("legacy").getAsJsonArray("recharge_orders").size() > 0);
        JsonObject order = server.state().object("legacy").getAsJsonArray("recharge_orders").get(0).getAsJsonObject();
        assertEquals("100.00", order.get("money").getAsString());
        assertEquals("0", order.get("status").getAsString());
        // frame_anim is shown once the order is made, with the amount as 100元.
        waitFor(() -> confirm.findViewById(R.id.frame_anim).getVisibility() == android.view.View.VISIBLE);
        assertEquals("100元", ((TextView) confirm.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void rechargeRecordsListTheMembersRecharges() throws Exception {
        signIn("13800000001");
        // which 1 opens the recharge records, where a +1000.00 paid by 微信支付 must be listed.
        AftActivity aft = open(AftActivity.class, "which", 1);
        waitFor(() -> texts(aft.getWindow().getDecorView()).contains("+1000.00"));
        assertTrue(texts(aft.getWindow().getDecorView()).contains("微信支付"));
    }

    @Test
    public void theBankCardsRegionIsPickedFromTheServersCities() throws Exception {
        // an ambassador (level 7) not yet certified fills the card in
        server.state().memberByPhone("13800000002").addProperty("grade_id", "7");
        signIn("13800000002");
        // 我的资料's bank card (AdtActivity which 15)
        AdtActivity adt = open(AdtActivity.class, "which", 15);
        android.view.View form = adt.findViewById(R.id.container);
        // The province picker's choices are already there; the cities are asked for once a
        // province is picked.
        tap(form.findViewById(R.id.sfen__button));
        pickItem(18);   // 广东省
        // the cities and then the areas come from the server once a province or city is picked
        waitFor(() -> opens(form.findViewById(R.id.cshi_button)) == 2);
        pickItem(1);    // 深圳市
        waitFor(() -> opens(form.findViewById(R.id.xqu_button)) == 1);
        pickItem(0);
        // The chosen area, the first and only one, is written into the form's xqu text.
        assertEquals("南山区", ((TextView) form.findViewById(R.id.xqu)).getText().toString());
    }

    @Test
    public void aMemberUploadsTheFourCertificationPhotos() throws Exception {
        // an ambassador (level 7) whose check is open sends the photos of 我的资料's 证件认证
        server.state().memberByPhone("13800000002").addProperty("grade_id", "7");
        server.state().memberByPhone("13800000002").addProperty("is_certified", "0");
        signIn("13800000002");
        MainActivity main = MeLegacyTest.meTab();
        tap("返利");
        ActActivity account = next(main, ActActivity.class);
        tap("实名认证");
        AbtActivity data = next(account, AbtActivity.class);
        TextView certy = data.findViewById(R.id.wsczx);
        // Before the photos are sent the certification line reads 未上传.
        assertEquals("未上传", certy.getText().toString());
        tap("证件认证");
        AdtActivity photos = next(data, AdtActivity.class);
        android.view.View form = photos.findViewById(R.id.container);
        // each slot: 选一张, and the album answers a picture of the media store (the app reads its file)
        int[] slots = {R.id.aa_image, R.id.bb_image, R.id.cc_image, R.id.dd_image};
        for (int i = 0; i < slots.length; i++) {
            tap(form.findViewById(slots[i]));
            tap("选一张");
            // The photo slot starts the album for a result; its intent is taken so the answer can
            // be given back for it.
            Intent album = shadowOf(photos).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, album.getAction());
            ContentValues picture = new ContentValues();
            picture.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".png");
            picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // A picture row is made in the media store and the file's bytes are copied into it, so
            // the app can read a real image through the uri.
            Uri uri = photos.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
            try (OutputStream out = photos.getContentResolver().openOutputStream(uri)) {
                Files.copy(Paths.get("stubs/shopserver/picture.png"), out);
            }
            // The album's answer carries the picture's uri; a short idle lets the app read it
            // before the next slot.
            shadowOf(photos).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
            idleFor(100);
        }
        // foot_fb sends the four photos.
        tap(form.findViewById(R.id.foot_fb));
        // the progress dialog stays until the answer is read
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(photos.isFinishing());
        // The photo screen ends with result code 1 after the upload succeeds.
        assertEquals(1, shadowOf(photos).getResultCode());
        // The certification screen gets no result by itself, so the photo screen's code is handed
        // to it by hand, and its line turns to 已上传.
        shadowOf(data).receiveResult(photos.getIntent(), shadowOf(photos).getResultCode(), null);
        assertEquals("已上传", certy.getText().toString());
        // The member's address field holds four entries split by ";", one per photo.
        assertEquals(4, server.state().memberByPhone("13800000002").get("address").getAsString().split(";").length);
    }

    /** Taps the picker's button; the number of choices its dialog offers. */
    private static int opens(android.view.View button) {
        tap(button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // before the answer the dialog has no choices
        int n = dialog.getListView() == null || dialog.getListView().getAdapter() == null ? 0
                : dialog.getListView().getAdapter().getCount();
        // An empty dialog is dismissed so the next tap opens a fresh one.
        if (n == 0) {
            dialog.dismiss();
        }
        return n;
    }

    private static void pickItem(int index) {
        // Clicks the choice at index in the latest dialog, then idles briefly so the app handles
        // the pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idleFor(50);
    }
}
