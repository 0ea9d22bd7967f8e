/*
 * Checks the home tab, reached through Launch.main. Each test waits with settle for seeded texts,
 * then taps a goods, a strip entry, a button, the banner or a module, and checks the screen that
 * Launch.next builds, often by its KEY_4 goods id. block and shown search only visible views under
 * the home page's container and climb to the RecyclerView row holding the match, because ids
 * repeat across the tab bar and the modules. The seckill tests depend on the time: clockAt shifts
 * the default zone so the local clock reads about hour:10, and zoneBack restores the zone after
 * every test.
 */
package com.ixdatro.ystxshop.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.incary.CaryActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import shopserver.Json;

/**
 * The home tab, reached from the launcher: its goods, its category strip, its top buttons, the
 * banner, the modules (精选频道's pictures, 数码好物's strip and list) and the seckill block.
 */
@Config(qualifiers = "w360dp-h5000dp")
public class HomeTest extends ShopTest {

    /**
     * Captured when the class loads, before any test moves the zone, so zoneBack can put it back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void zoneBack() {
        // Runs after each test, so a zone set by clockAt never carries into later tests.
        TimeZone.setDefault(ZONE);
    }

    /** Sets the clock of the app and the server (the zone they read it in) to hour:10 or so. */
    private static void clockAt(int hour) {
        // Minutes since midnight UTC, from 0 to 1439.
        long utc = System.currentTimeMillis() / 60000 % 1440;
        // The offset in minutes that makes local time hour:10, folded into -720..719 so the zone
        // stays within twelve hours. For example, at 05:00 UTC (300) and hour 13: 13*60+10-300+720
        // = 1210, floorMod 1440 leaves 1210, and minus 720 gives 490, which is GMT+08:10, so the
        // local time is 13:10.
        long offset = Math.floorMod(hour * 60 + 10 - utc + 720, 1440) - 720;
        // The sign is written separately, and the magnitude is split into hours and minutes for a
        // GMT±hh:mm id.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** The home list's row (a block) that holds the shown view with the id, once it shows. */
    private static View block(IndexActivity index, int id) {
        // A one-element array lets the settle lambda hand the found view out.
        View[] found = new View[1];
        // the home tab's page, not the tab bar below it (whose home tab is lay_le too)
        settle(() -> (found[0] = shown(index.findViewById(R.id.container), id)) != null);
        // The search started under container, so the climb ends at the home list's row that holds
        // the match.
        View view = found[0];
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * A depth-first search for the first visible view with the id; an invisible view hides its
     * whole subtree, so views in hidden tabs and pages are skipped.
     */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aHomeGoodsOpensItsPage() {
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).contains("智能手机 X1"));
        tap("碎花雪纺连衣裙");
        GoodsDataActivity goods = Launch.next(index);
        settle(() -> texts(decor(goods)).contains("潮流服饰旗舰店"));
        assertTrue(texts(decor(goods)).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void theStripOpensACategoryPageWhoseCellsOpenItsGoods() {
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).contains("服装"));
        tap("服装");
        // the pager slides to 服装's page as the window draws its frames
        slid(decor(index).findViewById(R.id.pager_a), 1);
        // 男装 is a cell on 服装's page and can only be tapped after the slide.
        tap("男装");
        CaryActivity cary = Launch.next(index);
        settle(() -> texts(decor(cary)).contains("商务免烫长袖衬衫"));
    }

    @Test
    public void theNewAndBrandSaleButtonsOpenTheirLists() {
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).contains("品牌特卖"));
        tap("品牌特卖");
        ZestActivity sale = Launch.next(index);
        settle(() -> texts(decor(sale)).containsAll(Arrays.asList("品牌特卖", "轻薄笔记本电脑 14英寸")));
        // Both buttons are tapped on the same index; each Launch.next takes the next started
        // screen in turn, so each one pairs with its own tap.
        tap("新品首发");
        ZestActivity news = Launch.next(index);
        settle(() -> texts(decor(news)).containsAll(Arrays.asList("新品首发", "挂耳咖啡 精品阿拉比卡")));
    }

    @Test
    public void theCategoriesTabOpensACategorysGoods() {
        IndexActivity index = Launch.main();
        tap("分类");
        settle(() -> texts(decor(index)).contains("连衣裙"));
        tap("数码");
        settle(() -> texts(decor(index)).contains("智能手机"));
        tap("智能手机");
        SearchDataActivity found = Launch.next(index);
        settle(() -> texts(decor(found)).contains("智能手机 X1"));
    }

    @Test
    public void theBannerOpensTheGoodsItLinksTo() {
        // Removing the second banner leaves one page, so the visible img_ra belongs to the first
        // banner, which links to goods 1.
        server.state().object("home").getAsJsonArray("banners").remove(1);
        IndexActivity index = Launch.main();
        // the banner's page, once the pager has laid it out
        View[] page = new View[1];
        // Waits for a nonzero width as well, since a page that is not yet laid out cannot take the
        // tap.
        settle(() -> (page[0] = shown(decor(index), R.id.img_ra)) != null && page[0].getWidth() > 0);
        tap(page[0]);
        GoodsDataActivity goods = Launch.next(index);
        // KEY_4 is the goods id taken from the banner's link.
        assertEquals("1", goods.getIntent().getStringExtra("KEY_4"));
        settle(() -> texts(decor(goods)).containsAll(Arrays.asList("碎花雪纺连衣裙", "潮流服饰旗舰店")));
    }

    @Test
    public void aBannerLinkWithMoreParametersAfterTheIdOpensThatGoods() {
        server.state().object("home").getAsJsonArray("banners").remove(1);
        // Another parameter follows the id, and the opened goods must still be 1.
        server.state().object("home").getAsJsonArray("banners").get(0).getAsJsonObject()
                .addProperty("web_url", "mobile/index.php?app=goods&id=1&from=banner");
        IndexActivity index = Launch.main();
        View[] page = new View[1];
        settle(() -> (page[0] = shown(decor(index), R.id.img_ra)) != null && page[0].getWidth() > 0);
        tap(page[0]);
        GoodsDataActivity goods = Launch.next(index);
        assertEquals("1", goods.getIntent().getStringExtra("KEY_4"));
        settle(() -> texts(decor(goods)).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void aPictureOfTheChannelsOpensItsGoods() {
        IndexActivity index = Launch.main();
        // block finds the 精选频道 row by its grid, and the test taps the picture in the first cell.
        ViewGroup pictures = block(index, R.id.grid_lb).findViewById(R.id.grid_lb);
        tap(pictures.getChildAt(0).findViewById(R.id.img_ia));
        GoodsDataActivity goods = Launch.next(index);
        settle(() -> texts(decor(goods)).contains("纯棉圆领短袖T恤"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the texts' real widths
    public void theDigitalStripOpensItsGoodsAndItsListReadsWhole() {
        // Native graphics measure texts at their real widths, which readsWhole relies on to tell
        // whether a text fits.
        IndexActivity index = Launch.main();
        View block = block(index, R.id.lay_le);
        View strip = block.findViewById(R.id.recy_la);
        readsWhole(strip, "智能手机 X1");
        readsWhole(strip, "1899.00");
        tap(find(strip, "智能手机 X1", false));
        GoodsDataActivity goods = Launch.next(index);
        // The strip's phone is goods 4.
        assertEquals("4", goods.getIntent().getStringExtra("KEY_4"));
        settle(() -> texts(decor(goods)).contains("智能手机 X1"));

        // The search starts from the block's row, so it finds the module's lay_lh and not the tab
        // bar's view of the same id.
        tap(block.findViewById(R.id.lay_lh));
        YestActivity list = Launch.next(index);
        settle(() -> texts(decor(list)).containsAll(Arrays.asList("数码好物", "无线蓝牙耳机", "轻薄笔记本电脑 14英寸")));
        readsWhole(decor(list), "无线蓝牙耳机");
        readsWhole(decor(list), "¥1899");
    }

    /** At 13:10 the 12:00 round runs (seed: 无线蓝牙耳机 at 09:00, 每日坚果礼盒 at 12:00, T恤 at 20:00). */
    @Test
    public void theSeckillBlockListsTheRunningRoundAndEachSlotTappedItsOwn() {
        // Local time becomes about 13:10, inside the 12:00 round.
        clockAt(13);
        IndexActivity index = Launch.main();
        View block = block(index, R.id.time_ck);
        View goods = block.findViewById(R.id.recy_lc);
        // recy_lc is the block's goods list, and at first it holds only the running round's goods.
        settle(() -> texts(goods).containsAll(Arrays.asList("每日坚果礼盒 30袋", "抢购中")));
        assertFalse(texts(goods).contains("无线蓝牙耳机"));
        assertFalse(texts(goods).contains("纯棉圆领短袖T恤"));

        // recy_lb is the slot strip; choosing the past 09:00 slot swaps the list to that round,
        // marked 已结束.
        tap(find(block.findViewById(R.id.recy_lb), "09:00", false));
        settle(() -> texts(goods).containsAll(Arrays.asList("无线蓝牙耳机", "已结束")));
        assertFalse(texts(goods).contains("每日坚果礼盒 30袋"));
        // The 20:00 round is still ahead, so its goods read 即将开始.
        tap(find(block.findViewById(R.id.recy_lb), "20:00", false));
        settle(() -> texts(goods).containsAll(Arrays.asList("纯棉圆领短袖T恤", "即将开始")));
    }

    /**
     * At the hour the test runs, the block lists the goods the seed gives the slot the strip marks
     * 抢购中; before 09:00 the strip marks none, no round runs and the block does not show.
     */
    @Test
    public void theSeckillBlockListsTheGoodsOfTheSlotTheStripMarksAtAnyHour() {
        IndexActivity index = Launch.main();
        // Before 09:00 no slot has begun, which is the case the test comment describes.
        if (LocalTime.now().getHour() < 9) {
            // Waiting for the 精选频道 row makes sure the list has loaded before the seckill block is
            // reported absent.
            block(index, R.id.grid_lb);
            assertNull(shown(index.findViewById(R.id.container), R.id.time_ck));
            return;
        }
        View block = block(index, R.id.time_ck);
        // The 抢购中 text's parent is the slot cell, and its txt_tc holds the slot's time.
        View marked = (View) find(block.findViewById(R.id.recy_lb), "抢购中", false).getParent();
        String slot = ((TextView) marked.findViewById(R.id.txt_tc)).getText().toString();
        List<String> names = new ArrayList<>();
        // Collects the goods_name of every seed seckill entry in that slot, looking each goods_id
        // up in the server state.
        for (JsonObject k : Json.objects(server.state().array("seckill"))) {
            if (!Json.str(k, "time_slot").equals(slot)) continue;
            names.add(Json.str(server.state().goods(Json.str(k, "goods_id")), "goods_name"));
        }
        // An empty list would let the containsAll check pass with nothing shown.
        assertFalse("no goods at " + slot, names.isEmpty());
        RecyclerView goods = block.findViewById(R.id.recy_lc);
        settle(() -> texts(goods).containsAll(names));
        // The count check rules out goods beyond the expected ones.
        assertEquals(names.size(), goods.getAdapter().getItemCount());
    }
}
