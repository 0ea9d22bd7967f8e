/*
 * Robolectric tests drive the mall's screens against a test server whose state the tests seed or
 * read: a home-grid zone, local specialties by region, a member's team and collected goods.
 * ActActivity screens are opened through host, whose "which" extra picks what the screen shows.
 * List rows are tapped through tapRow, which looks inside the row for the view that takes taps.
 * Tests that need a member call signIn before reaching the me tab through MeLegacyTest.meTab.
 * Several tests keep an ActivityController and recreate the screen, then check the list is shown
 * again exactly once.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.activity.RecyleActivity;
import com.ixdatro.ystxshop.entity.GoodsInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The mall's zones and local specialties, the member's team and collections. */
public class MallLegacyTest extends LegacyTest {

    /**
     * Builds one record for the server's "collections" array: the member's phone, the goods id and
     * a fixed add time. Tests append it before opening the screen, so the screen's first fetch
     * already returns it.
     */
    static com.google.gson.JsonObject collect(String mobile, String goodsId) {
        com.google.gson.JsonObject c = new com.google.gson.JsonObject();
        c.addProperty("mobile", mobile);
        c.addProperty("goods_id", goodsId);
        c.addProperty("add_time", "2024-05-02 10:00:00");
        return c;
    }

    /**
     * Intent for type with the int extra "which"; here 9 opens local specialties in ActActivity.
     */
    private static Intent host(Class<?> type, int which) {
        Intent intent = new Intent(app(), type);
        intent.putExtra("which", which);
        return intent;
    }

    /** Taps the first view handling taps in the shown row position of the list. */
    private static void tapRow(AdapterView<?> list, int position) {
        // getChildAt counts only laid-out children, so the row must exist first and the position
        // is shifted by the first visible one: position 1 with first visible 0 is child 1.
        settle(() -> list.getChildCount() > position);
        tap(clickable(list.getChildAt(position - list.getFirstVisiblePosition())));
    }

    /**
     * Depth-first search in child order: the view itself if it has click listeners, else the first
     * such descendant, else null for a row with none.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aZoneOfTheHomeGridOpensTheGoodsOfItsPictures() {
        com.ixdatro.ystxshop.activity.MainActivity main = fromSplash();
        homeReady(main);
        // 丽人专区 (which 12, pid 3): 每日精彩 and 品牌特卖, shown as uncaptioned pictures
        tap("丽人专区");
        AftActivity zone = next(main, AftActivity.class);
        android.widget.ExpandableListView modules = zone.findViewById(R.id.container).findViewById(R.id.listview3);
        // Child 1 is read next, so at least two children must be laid out.
        settle(() -> modules.getExpandableListAdapter() != null && modules.getChildCount() > 1);
        assertFalse(texts(decor(zone)).contains("确定"));
        // the first pair of pictures are 每日精彩's first two goods
        tap(modules.getChildAt(1).findViewById(R.id.button3));
        GoodsDetailActivity detail = next(zone, GoodsDetailActivity.class);
        // The detail screen gets the goods as the serializable extra "goods"; the first picture
        // carries id "1".
        assertEquals("1", ((GoodsInfo) detail.getIntent().getSerializableExtra("goods")).getGoodsId());
    }

    @Test
    public void localSpecialtiesOpenARegionsGoods() {
        ActActivity local = Robolectric.buildActivity(ActActivity.class, host(ActActivity.class, 9)).setup().get();
        AdapterView<?> regions = local.findViewById(R.id.container).findViewById(R.id.gridView1);
        // Besides the adapter and some text, row 1's view, built from the adapter, must hold a
        // view with listeners; otherwise tapRow would tap null.
        waitFor(() -> regions.getAdapter() != null && texts(local.getWindow().getDecorView()).size() > 1
                && clickable(regions.getAdapter().getView(1, null, (ViewGroup) regions)) != null);
        tapRow(regions, 1);
        // The tap only records the started Intent; the list screen is built from it by hand below.
        Intent goods = shadowOf(local).getNextStartedActivity();
        assertEquals(RecyleActivity.class.getName(), goods.getComponent().getClassName());
        // Row 1 sends id "21", the same module that the next tests open as 浙江.
        assertEquals("21", goods.getStringExtra("id"));
        RecyleActivity list = Robolectric.buildActivity(RecyleActivity.class, goods).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).toString().contains("每日坚果礼盒"));
    }

    @Test
    public void localSpecialtiesShowAButtonForEachRegionOnly() {
        ActActivity local = Robolectric.buildActivity(ActActivity.class, host(ActActivity.class, 9)).setup().get();
        in.srain.cube.views.GridViewWithHeaderAndFooter regions = local.findViewById(R.id.container).findViewById(R.id.gridView1);
        // getOriginalAdapter counts the regions alone, without the header and footer wrapping.
        waitFor(() -> regions.getOriginalAdapter().getCount() > 0);
        // the server's two regions (浙江, 广东): no third button, whose tap would find no region
        assertEquals(2, regions.getOriginalAdapter().getCount());
    }

    @Test
    public void aTapOnTheFooterBelowARegionsGoodsOpensNothing() {
        // 浙江 (module 21) as 地区特色 opens it: its two goods fill the grid's first row, the footer the next
        Intent intent = new Intent(app(), RecyleActivity.class);
        intent.putExtra("key", 1);
        intent.putExtra("id", "21");
        intent.putExtra("name", "浙江");
        RecyleActivity list = Robolectric.buildActivity(RecyleActivity.class, intent).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).toString().contains("每日坚果礼盒"));
        AdapterView<?> grid = list.findViewById(R.id.container).findViewById(R.id.gridView1);
        // Index 2 is the footer: children 0 and 1 are the two goods.
        settle(() -> grid.getChildCount() > 2);
        tap(grid.getChildAt(2));
        // No activity was started by the footer's tap.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aRegionsGoodsAreListedOnceWhenTheScreenIsRecreated() {
        Intent intent = new Intent(app(), RecyleActivity.class);
        intent.putExtra("key", 1);
        intent.putExtra("id", "21");
        intent.putExtra("name", "浙江");
        // The controller is kept because recreate replaces the activity, and get then returns the
        // new instance.
        ActivityController<RecyleActivity> list = Robolectric.buildActivity(RecyleActivity.class, intent).setup();
        waitFor(() -> texts(decor(list.get())).toString().contains("每日坚果礼盒"));
        list.recreate();
        waitFor(() -> texts(decor(list.get())).toString().contains("每日坚果礼盒"));
        // the list the screen builds again, and no blank copy of it restored below
        assertEquals(1, ((ViewGroup) list.get().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void theTeamListsTheMembersBroughtIn() throws Exception {
        signIn("13800000001");
        // the me tab's 我的分店
        com.ixdatro.ystxshop.activity.MainActivity main = MeLegacyTest.meTab();
        tap("我的分店");
        ActActivity team = next(main, ActActivity.class);
        // The team is ActActivity with which 10.
        assertEquals(10, team.getIntent().getIntExtra("which", -1));
        // member 2, brought in by member 1, as the list shows a phone
        waitFor(() -> texts(team.getWindow().getDecorView()).contains("138*****002"));
    }

    @Test
    public void collectedGoodsAreListed() throws Exception {
        signIn("13800000002");
        // The server's collections array is changed in place before the me tab is opened, so the
        // list fetch sees goods 6.
        server.state().object("legacy").getAsJsonArray("collections")
                .add(collect("13800000002", "6"));
        // the me tab's 商品收藏 (which 4), in the second row of its entries
        com.ixdatro.ystxshop.activity.MainActivity main = MeLegacyTest.meTab();
        tap("商品收藏");
        ActActivity saved = next(main, ActActivity.class);
        assertEquals(4, saved.getIntent().getIntExtra("which", -1));
        waitFor(() -> texts(saved.getWindow().getDecorView()).toString().contains("轻薄笔记本电脑"));
        // The goods' shop name shows alongside the goods' title.
        assertTrue(texts(saved.getWindow().getDecorView()).toString().contains("数码优选专营店"));
    }

    @Test
    public void collectedGoodsStayListedWhenTheScreenIsRecreated() throws Exception {
        signIn("13800000002");
        server.state().object("legacy").getAsJsonArray("collections").add(collect("13800000002", "6"));
        com.ixdatro.ystxshop.activity.MainActivity main = MeLegacyTest.meTab();
        tap("商品收藏");
        // peek leaves the Intent queued; getNextStartedActivity then takes it to build the screen.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<ActActivity> saved = Robolectric.buildActivity(ActActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> texts(decor(saved.get())).toString().contains("轻薄笔记本电脑"));
        saved.recreate();
        waitFor(() -> texts(decor(saved.get())).toString().contains("轻薄笔记本电脑"));
    }
}
