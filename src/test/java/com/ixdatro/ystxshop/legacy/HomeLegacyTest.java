/*
 * Walks the home screen as a user reaches it through SplashActivity and GuideActivity, then
 * exercises its banner, list sections, icon grid, bottom tabs, category tab, seckill sessions and
 * search. Each is checked by the screen a tap starts and the extras that screen receives, usually
 * the id of the goods a detail opens. Many tests first edit the server state, so that known goods
 * appear where the test looks. The list is used only once its rows have loaded: homeList waits for
 * them, and homeReady also waits for the grid's first icon picture, because the grid ignores taps
 * before then. Screens that a tap starts are taken with next, which asserts their class and builds
 * them from the same intent.
 */
package com.ixdatro.ystxshop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.activity.GuideActivity;
import com.ixdatro.ystxshop.activity.GridActivity;
import com.ixdatro.ystxshop.activity.IndianaActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.SearchActivity;
import com.ixdatro.ystxshop.activity.SplashActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.fragment.CartFragment;
import com.ixdatro.ystxshop.fragment.PersonFragment;
import com.ixdatro.ystxshop.fragment.YuanPersonFragment;
import com.ixdatro.ystxshop.view.MyListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** MainActivity's four tabs, its home list and its category tab, reached from SplashActivity. */
public class HomeLegacyTest extends LegacyTest {

    private static ListView homeList(MainActivity main) {
        // The home list is a MyListView; its inner ListView, from getRefreshableView, is what
        // holds the rows and adapter.
        ListView list = ((MyListView) main.findViewById(R.id.trans_listview)).getRefreshableView();
        // three section rows, then the guessed goods two a row
        settle(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 3);
        return list;
    }

    /** Taps the 特价 button of the home list's section titled title (新品抢鲜, 海鲜特卖, 必买生鲜). */
    private static void tapSection(ListView list, String title) {
        // Rows off screen have no views, so the list is scrolled until the title's row is
        // attached.
        scrollToText(list, title);
        // find returns the title's own view; climbing to the list's direct child gives the whole
        // section row, so button2 is looked up inside that section and not taken from whichever
        // section comes first.
        View row = find(list, title, true);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.button2));
    }

    /** Taps view on screen; the id of the goods whose detail it opens. */
    private static String opened(android.app.Activity screen, View view) {
        tap(view);
        // next has already asserted a GoodsDetailActivity was started; the id comes from its
        // "goods" extra, e.g. "7" for the nuts in the seckill test.
        return ((GoodsInfo) next(screen, GoodsDetailActivity.class).getIntent().getSerializableExtra("goods")).getGoodsId();
    }

    @Test
    public void seckillShowsTheRunningSessionsGoodsAndTheShareSold() {
        // 每日坚果礼盒 (64 of 100 sold) in each of the five sessions, so that the one running now has it
        JsonArray seckill = server.state().array("seckill");
        // Element 1 is taken before the array is emptied; removing from index 0 until the size is
        // 0 clears it.
        JsonObject nuts = seckill.get(1).getAsJsonObject();
        while (seckill.size() > 0) {
            seckill.remove(0);
        }
        for (String slot : new String[] {"08:00", "12:00", "16:00", "20:00", "00:00"}) {
            // deepCopy gives each session its own object; adding time_slot to a shared object
            // would leave all five with the last slot, "00:00".
            JsonObject k = nuts.deepCopy();
            k.addProperty("time_slot", slot);
            seckill.add(k);
        }
        MainActivity main = fromSplash();
        ListView list = homeReady(main);
        scrollTo(list, 0);
        // the header's 秒杀 picture
        tap(list.getChildAt(0).findViewById(R.id.button1));
        // Every session carries the same goods, so whichever session is current shows 64% sold,
        // its price, and opens goods "7".
        YstxOrderActivity sessions = next(main, YstxOrderActivity.class);
        settle(() -> texts(decor(sessions)).contains("已售64%"));
        assertShows(sessions, "￥69.00");
        assertEquals("7", opened(sessions, find(decor(sessions), "每日坚果礼盒 30袋", true)));
    }

    @Test
    public void aSeckillSessionsTabStaysOnItsPage() {
        MainActivity main = fromSplash();
        ListView list = homeReady(main);
        scrollTo(list, 0);
        tap(list.getChildAt(0).findViewById(R.id.button1));
        YstxOrderActivity sessions = next(main, YstxOrderActivity.class);
        ViewPager pages = sessions.findViewById(R.id.id_pager);
        // The tab is tapped only once the pager has its adapter; otherwise there are no pages to
        // move to.
        settle(() -> pages.getAdapter() != null);
        tap(sessions.findViewById(R.id.qg_tab3));
        serverQuiet();
        // Index 2 is the third page, the one for qg_tab3, and the pager must still be on it after
        // the replies have come.
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void seafoodButtonOpensTheZonesModulesAndTheirGoods() {
        MainActivity main = fromSplash();
        tapSection(homeReady(main), "海鲜特卖");
        AftActivity zone = next(main, AftActivity.class);
        ExpandableListView modules = zone.findViewById(R.id.container).findViewById(R.id.listview3);
        // zone 55: a module under each of the page's six pictures, its goods below it
        waitFor(() -> modules.getExpandableListAdapter() != null && modules.getExpandableListAdapter().getGroupCount() == 6);
        settle(() -> texts(modules).contains("纯棉圆领短袖T恤"));
        View row = find(modules, "纯棉圆领短袖T恤", true);
        // Climbs from the goods title to the list's direct child, so button6 is the one in that
        // goods' row; it opens goods "2".
        while (row.getParent() != modules) {
            row = (View) row.getParent();
        }
        assertEquals("2", opened(zone, row.findViewById(R.id.button6)));
    }

    @Test
    public void freshButtonOpensTheSeafoodTabsAndTheirGoods() {
        MainActivity main = fromSplash();
        tapSection(homeReady(main), "新品抢鲜");
        AftActivity zone = next(main, AftActivity.class);
        // zone 13: the first tab (虾类) lists the second module's goods, two a row
        settle(() -> texts(decor(zone)).contains("虾类") && texts(decor(zone)).contains("无线蓝牙耳机"));
        assertEquals("3", opened(zone, find(decor(zone), "商务免烫长袖衬衫", true)));
    }

    @Test
    public void freshTabsAreShownOnceWhenTheScreenIsRecreated() {
        MainActivity main = fromSplash();
        tapSection(homeReady(main), "新品抢鲜");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Kept as a controller rather than an activity so that recreate can be called on it.
        ActivityController<AftActivity> zone = Robolectric.buildActivity(AftActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        settle(() -> texts(decor(zone.get())).contains("无线蓝牙耳机"));
        // Recreate destroys the screen and builds a new one from its saved state; the goods text
        // must show again on the new instance.
        zone.recreate();
        settle(() -> texts(decor(zone.get())).contains("无线蓝牙耳机"));
        // the tabs the screen builds again, and no blank copy of them restored below
        assertEquals(1, ((ViewGroup) zone.get().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void freshButtonsSecondGroupListsTheTappedTabsGoods() {
        MainActivity main = fromSplash();
        tapSection(homeReady(main), "新品抢鲜");
        AftActivity zone = next(main, AftActivity.class);
        // The zone's tabs live in the same listview3 as the modules of the seafood zone.
        ExpandableListView tabs = zone.findViewById(R.id.container).findViewById(R.id.listview3);
        settle(() -> texts(decor(zone)).contains("无线蓝牙耳机"));
        // 鸡肉, the second group's fifth tab, lists zone 13's fourteenth module (goods 2 and 6)
        scrollToText(tabs, "鸡肉");
        // the group's eight tabs show together: its first, 生牛肉, is not hidden with group 0's pictures
        assertNotNull(find(tabs, "生牛肉", true));
        // The tab is tapped by its text; the goods must then be scrolled into view before they can
        // be tapped.
        tap("鸡肉");
        scrollToText(tabs, "轻薄笔记本电脑 14英寸");
        assertEquals("6", opened(zone, find(tabs, "轻薄笔记本电脑 14英寸", true)));
    }

    @Test
    public void theFourTabsShowTheirPages() throws Exception {
        signIn("13800000001");
        MainActivity main = fromSplash();
        // The home layout is kept, so the test can check that it is hidden under the category tab
        // and shown again after 首页.
        View home = main.findViewById(R.id.lay_aa);
        tap("分类");
        // Each tab is checked by the fragment class now in the container.
        settle(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof YuanPersonFragment
                && !home.isShown());
        tap("购物车");
        settle(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CartFragment);
        // the me tab reads the member's picture
        tap("我的");
        settle(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PersonFragment);
        // The member's name comes from the user table that signIn filled.
        assertShows(main, "张三");
        tap("首页");
        assertTrue(home.isShown());
    }

    @Test
    public void homeShowsTheBannersAndOpensAGoods() {
        MainActivity main = fromSplash();
        ViewGroup banner = main.findViewById(R.id.slideshowView);
        // The banner's first child is its ViewPager; the test waits for an adapter holding two
        // pictures.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        ListView list = homeList(main);
        scrollToText(list, "碎花雪纺连衣裙");
        tap("碎花雪纺连衣裙");
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        // The dress in the home list opens goods "1".
        assertEquals("1", ((GoodsInfo) detail.getIntent().getSerializableExtra("goods")).getGoodsId());
    }

    @Test
    public void theHomeModulesComeOnceTheServerAnswersAgain() {
        // Splash and guide are built by hand instead of with fromSplash, so that the server can be
        // stopped after the guide appears but before 立即体验 starts the home.
        android.app.Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        GuideActivity guide = next(splash, GuideActivity.class);
        // the server is down while the home asks for its modules (the list's loading after them
        // says it failed), then comes back: the home asks again
        int port = server.port();
        server.stop();
        tap("立即体验");
        MainActivity main = next(guide, MainActivity.class);
        settle(() -> "数据加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        server = ShopServer.start(port);
        // Passes only if the home asks for its modules again after the failure and its rows then
        // load.
        homeReady(main);
    }

    @Test
    public void aSectionsPagesShowEachOfItsGoods() {
        // 新品抢鲜 with five goods: the first beside its pages, the other four three to a page
        JsonArray goods = new JsonArray();
        // Five ids replace the goods of home module 2: "4" sits beside the pages, "1", "8" and "2"
        // fill page one, and "6" is alone on page two, so the pager count is ceil(4 / 3) = 2.
        for (String id : new String[] {"4", "1", "8", "2", "6"}) {
            goods.add(id);
        }
        server.state().object("legacy").getAsJsonArray("home_modules").get(2).getAsJsonObject().add("goods", goods);
        MainActivity main = fromSplash();
        ListView list = homeReady(main);
        scrollToText(list, "新品抢鲜");
        View row = find(list, "新品抢鲜", true);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        ViewPager pages = row.findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        // the user swipes to the second page: its one goods, the fifth
        pages.setCurrentItem(1, false);
        tick(100);
        View page = null;
        // A pager's children are not kept in page order, so the visible page is taken as the child
        // whose left edge equals the pager's scrollX.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                page = pages.getChildAt(i);
            }
        }
        // The second page's logo must open goods "6", the fifth id.
        assertEquals("6", opened(main, page.findViewById(R.id.logo)));
    }

    @Test
    public void theBannersComeBackWhenTheUserReturnsFromAGoods() {
        MainActivity main = fromSplash();
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.slideshowView)).getChildAt(0);
        ListView list = homeReady(main);
        // The first banner must have a picture before the user leaves.
        settle(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        scrollToText(list, "碎花雪纺连衣裙");
        tap("碎花雪纺连衣裙");
        // the goods page hides the home screen, which comes back when the user presses back
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // The test drives the home screen's pause and stop, then its restart, start and resume, by
        // hand and in the system's order, around the goods screen's back press.
        system.callActivityOnPause(main);
        system.callActivityOnStop(main);
        pressBack(next(main, GoodsDetailActivity.class));
        system.callActivityOnRestart(main);
        system.callActivityOnStart(main);
        system.callActivityOnResume(main);
        // the user scrolls back up to the banners
        scrollTo(list, 0);
        // After the user scrolls back up, the first banner must have its picture again.
        settle(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void eachIconOfTheGridOpensItsPage() {
        MainActivity main = fromSplash();
        homeList(main);
        GridView grid = main.findViewById(R.id.gridView1);
        // The grid always lays out eight icons; 一元夺宝 is checked apart from the loop because it
        // opens a different class.
        assertEquals(8, grid.getChildCount());
        // the icons take their pictures once the home modules have come; until then taps are ignored
        settle(() -> shadowOf(((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.img)).getDrawable())
                .getCreatedFromResId() == R.drawable.chongz);
        // 物流配送 (position 3) has no page
        String[] icons = {"充值有礼", "签到", "积分兑换", "生态茶庄", "丽人专区", "母婴专区"};
        // Runs parallel to icons: icon i must start AftActivity with which[i], e.g. 签到 with 4 and
        // 母婴专区 with 13.
        int[] which = {2, 4, 3, 10, 12, 13};
        for (int i = 0; i < icons.length; i++) {
            tap(icons[i]);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the screen its own tap started.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(AftActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(which[i], page.getIntExtra("which", -1));
        }
        tap("一元夺宝");
        next(main, IndianaActivity.class);
    }

    @Test
    public void categoriesLeadToAGoods() {
        MainActivity main = fromSplash();
        tap("分类");
        // caryMap is read directly from MainActivity; key "230" is awaited before 数码 is tapped,
        // and key "2" after.
        settle(() -> main.caryMap != null && main.caryMap.get("230") != null && texts(decor(main)).contains("数码"));
        tap("数码");
        waitFor(() -> main.caryMap.get("2") != null);
        // The text includes the four leading spaces the sub-category row shows.
        tap("    智能手机");
        GridActivity grid = next(main, GridActivity.class);
        assertShows(grid, "智能手机");
        settle(() -> texts(decor(grid)).contains("智能手机 X1"));
        tap("智能手机 X1");
        next(grid, GoodsDetailActivity.class);
    }

    @Test
    public void searchBarFindsTheGoodsByName() {
        MainActivity main = fromSplash();
        tap("搜索商品");
        AbtActivity abt = next(main, AbtActivity.class);
        // The search screen is started with "which" 11.
        assertEquals(11, abt.getIntent().getIntExtra("which", -1));
        ((android.widget.EditText) abt.findViewById(R.id.edit_data)).setText("耳机");
        tap(abt.findViewById(R.id.send));
        SearchActivity search = next(abt, SearchActivity.class);
        // The results must show goods whose name contains 耳机.
        settle(() -> texts(decor(search)).toString().contains("耳机"));
    }

    @Test
    public void aSearchThatFindsNothingTakesItsTabs() {
        MainActivity main = fromSplash();
        tap("搜索商品");
        AbtActivity abt = next(main, AbtActivity.class);
        ((android.widget.EditText) abt.findViewById(R.id.edit_data)).setText("自行车");
        tap(abt.findViewById(R.id.send));
        SearchActivity search = next(abt, SearchActivity.class);
        serverQuiet();
        // the display mode, then the default order
        tap(search.findViewById(R.id.tab4));
        tap(search.findViewById(R.id.tab1));
        assertShows(search, "自行车");
    }
}
