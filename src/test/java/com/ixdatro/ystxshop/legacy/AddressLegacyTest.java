/*
 * Exercises the delivery address screens: the new address form reached from the me tab with its
 * three-page region picker, the checkout's 配送地址 form fed a JSON list of regions, and the default
 * tick in the address list. Tests fill EditTexts and tap through pickers whose pages slide in as
 * the window draws. They then check the server's addresses table and the local ReceiveDb. pick
 * taps a page's tab, waits for the slide and taps a row in that page's fragment list.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.ReceiveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** A new delivery address: the form (AbtActivity which 14), its region picker, the server and the local table. */
public class AddressLegacyTest extends LegacyTest {

    @Test
    public void newAddressIsSavedAtTheServerAndKeptLocally() throws Exception {
        // Member 2 has no address, so 地址管理 opens the new address form, and the saved row is looked
        // up as user_id 2.
        signIn("13800000002");
        // the me tab's 返利 page lists 地址管理, which opens the new address form when there is none
        com.ixdatro.ystxshop.activity.MainActivity main = MeLegacyTest.meTab();
        tap("返利");
        com.ixdatro.ystxshop.activity.ActActivity profile = next(main, com.ixdatro.ystxshop.activity.ActActivity.class);
        tap("地址管理");
        AbtActivity form = next(profile, AbtActivity.class);
        // which 14 selects the new address form among AbtActivity's pages.
        assertEquals(14, form.getIntent().getIntExtra("which", -1));
        ((EditText) form.findViewById(R.id.shren)).setText("李四");
        ((EditText) form.findViewById(R.id.sjhm)).setText("13800000002");
        ((EditText) form.findViewById(R.id.xxdz)).setText("科技园一路8号");

        // sfen opens the region picker, and idling lets it show before its pager is read.
        tap(form.findViewById(R.id.sfen));
        idleFor(100);
        ViewPager pages = form.findViewById(R.id.spi_pager);
        pick(form, pages, 0, 4);   // 广东
        pick(form, pages, 1, 1);   // 深圳市
        pick(form, pages, 2, 0);   // 南山区
        tap(form.findViewById(R.id.replay));
        // A row appearing in the local table marks the save as finished.
        waitFor(() -> !new ReceiveDb(app()).getReceive().isEmpty());

        List<JsonObject> saved = server.state().filter("addresses",
                a -> a.get("user_id").getAsString().equals("2"));
        assertEquals(1, saved.size());
        // The server's region name is separated by spaces, while the local row joins the same
        // names with dashes.
        assertEquals("广东 深圳市 南山区", saved.get(0).get("region_name").getAsString());
        assertEquals("科技园一路8号", saved.get(0).get("address").getAsString());
        ReceiveInfo local = new ReceiveDb(app()).selectInfo("0");
        assertEquals("广东-深圳市-南山区", local.getCity());
    }

    @Test
    public void theCheckoutsAddressFormPicksACityOfTheChosenProvince() {
        // the checkout hands the goods' delivery regions on to 配送地址 (ActActivity which 20)
        Intent intent = new Intent(app(), ActActivity.class);
        // which 20 selects the 配送地址 page; citys lists provinces, each with its cities and their
        // areas.
        intent.putExtra("which", 20);
        intent.putExtra("citys", "{\"provinces\":["
                + "{\"p\":\"浙江省\",\"citys\":[{\"c\":\"杭州市\",\"areas\":[{\"a\":\"西湖区\"}]},{\"c\":\"宁波市\",\"areas\":[{\"a\":\"海曙区\"}]}]},"
                + "{\"p\":\"江苏省\",\"citys\":[{\"c\":\"南京市\",\"areas\":[{\"a\":\"玄武区\"}]},{\"c\":\"苏州市\",\"areas\":[{\"a\":\"姑苏区\"}]}]}]}");
        ActActivity form = Robolectric.buildActivity(ActActivity.class, intent).setup().get();
        android.view.View page = form.findViewById(R.id.container);
        tap(page.findViewById(R.id.lay_prov));
        // Idling after the province is chosen lets the city list be rebuilt for 江苏省.
        tap("江苏省");
        idleFor(100);
        tap(page.findViewById(R.id.lay_city));
        // Picking 苏州市 also fills in its only area, 姑苏区.
        tap("苏州市");
        assertEquals("江苏省", ((TextView) page.findViewById(R.id.txt_prov)).getText().toString());
        assertEquals("苏州市", ((TextView) page.findViewById(R.id.txt_city)).getText().toString());
        assertEquals("姑苏区", ((TextView) page.findViewById(R.id.txt_area)).getText().toString());
    }

    @Test
    public void theDefaultTickedInTheListStaysWhenAnotherAddressIsDeleted() throws Exception {
        signIn("13800000001");
        com.ixdatro.ystxshop.activity.MainActivity main = MeLegacyTest.meTab();
        tap("返利");
        ActActivity profile = next(main, ActActivity.class);
        tap("地址管理");
        ActActivity list = next(profile, ActActivity.class);
        ListView rows = list.findViewById(R.id.listView1);
        // layOut gives the ListView its row views before getChildAt reads them.
        layOut(decor(list));
        // 北京 (the second row) is made the default, then 上海 is deleted from its edit page
        tap(rows.getChildAt(1).findViewById(R.id.box_cc));
        tap(rows.getChildAt(0).findViewById(R.id.goodlogo));
        // The edit page starts asynchronously, so the test waits for its intent and then builds
        // the form from it by hand.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent edit = shadowOf(list).getNextStartedActivity();
        AbtActivity form = Robolectric.buildActivity(AbtActivity.class, edit).setup().get();
        // cancel on the edit form deletes this address once 确定 confirms it.
        tap(form.findViewById(R.id.cancel));
        tap("确定");
        waitFor(form::isFinishing);
        // Hands the form's result code back to the list, as returning from the form would.
        shadowOf(list).receiveResult(edit, shadowOf(form).getResultCode(), null);
        // The default address, 中关村大街27号, is now the first local row.
        assertEquals("中关村大街27号", new ReceiveDb(app()).selectInfo("0").getDetail());
        layOut(decor(list));
        // After the relayout, the remaining row, formerly the second, is still ticked.
        assertTrue(((android.widget.CheckBox) rows.getChildAt(0).findViewById(R.id.box_cc)).isChecked());
    }

    /** Taps row of the picker's page (0 province, 1 city, 2 area). */
    private static void pick(AbtActivity form, ViewPager pages, int page, int row) {
        // Each picker page has its own tab view, and the array maps pages 0 to 2 to them.
        tap(form.findViewById(new int[] {R.id.spi_box, R.id.spi_box1, R.id.spi_box2}[page]));
        // the page slides in as the window draws its frames
        slid(pages, page);
        // Gets the page's fragment from the adapter so its list can be reached.
        Fragment fragment = (Fragment) pages.getAdapter().instantiateItem(pages, page);
        ListView list = fragment.getView().findViewById(R.id.listView1);
        tap(list.getChildAt(row));
        // A short idle lets the tap take effect before the next page is picked.
        idleFor(50);
    }
}
