/*
 * Replaces the seeded seckill slots with two known ones, opens the seckill list from the home
 * page's 限时秒杀 button, and checks several things. These are the running and next tabs, the ticking
 * countdown, the next slot late at night, and a reload when a countdown ends. One test changes the
 * JVM's default time zone, so the zone in force when the class loads is put back after each test.
 */
package com.ixdatro.ystxshop.goods;

import static com.ixdatro.ystxshop.goods.Views.bar;
import static com.ixdatro.ystxshop.goods.Views.row;
import static com.ixdatro.ystxshop.goods.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.event.common.KillEvent;
import com.ixdatro.ystxshop.index.Launch;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.TimeZone;

import shopserver.Json;

/**
 * The seckill list (KillXsFragment in ZestActivity, KEY_1 1, as the home page's 限时秒杀 button
 * opens it): the running slot, the next one, the countdown.
 */
@Config(qualifiers = "w360dp-h5000dp")
public class KillTest extends ShopTest {

    /**
     * Read once when the class loads, before any test changes it.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void zoneBack() {
        // setDefault is JVM-wide, so without this the shifted zone would carry into later tests.
        TimeZone.setDefault(ZONE);
    }

    /** A slot that has begun at any hour (00:00) and one still to come (23:59). */
    @Before
    public void slots() {
        // The seeded slots are removed first, so the list shows only the two added here.
        JsonArray seckill = server.state().array("seckill");
        while (seckill.size() > 0) seckill.remove(0);
        // 18 of 50 sold gives the 36% the list is expected to show.
        seckill.add(Json.obj("seckill_id", "1", "goods_id", "5", "seckill_price", "199.00", "seckill_stock", "50",
                "sold", "18", "time_slot", "00:00", "end_time", "2099-12-31 23:59:59"));
        seckill.add(Json.obj("seckill_id", "2", "goods_id", "7", "seckill_price", "69.00", "seckill_stock", "100",
                "sold", "0", "time_slot", "23:59", "end_time", "2099-12-31 23:59:59"));
    }

    /** The home tab's 限时秒杀 button, tapped from the launcher. */
    private ZestActivity openKill() {
        IndexActivity index = Launch.main();
        settle(() -> texts(decor(index)).contains("限时秒杀"));
        tap("限时秒杀");
        ZestActivity zest = Launch.next(index);
        // Ready when 无线蓝牙耳机, goods 5 of the running slot, has loaded.
        settle(() -> texts(decor(zest)).contains("无线蓝牙耳机"));
        return zest;
    }

    @Test
    public void theRunningSlotListsItsGoodsWithWhatIsSoldAndTheTimeLeft() {
        ZestActivity zest = openKill();
        assertTrue(texts(decor(zest)).containsAll(Arrays.asList("限时秒杀", "距结束", "已抢18件", "36%", "199")));
        // time_ti of the first row in recy_la holds the seconds; a change in its text proves the
        // countdown ticks.
        TextView seconds = (TextView) bar(zest, R.id.recy_la).findViewById(R.id.time_ti);
        String before = seconds.getText().toString();
        settle(() -> !seconds.getText().toString().equals(before));
        tap(row(withText(decor(zest), "无线蓝牙耳机")).findViewById(R.id.lay_lb));
        Intent next = nextStarted(zest);
        assertEquals(GoodsDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("KEY_4"));
    }

    @Test
    public void theNextSlotTabListsWhatComesNext() {
        ZestActivity zest = openKill();
        tap(bar(zest, R.id.radio_b));
        settle(() -> texts(decor(zest)).containsAll(Arrays.asList("每日坚果礼盒 30袋", "距开始")));
        // The running slot's goods must not appear on the next tab.
        assertFalse(texts(decor(zest)).contains("无线蓝牙耳机"));
    }

    /** From 22:00 the next slot is the one at midnight. */
    @Test
    public void lateAtNightTheNextSlotStartsAtMidnight() {
        // the app's and the server's clock read at 22:xx
        long hour = System.currentTimeMillis() / 3600000 % 24;
        // an offset within 12 hours either way: java.time refuses one past 18
        long offset = (22 - hour + 36) % 24 - 12;
        // currentTimeMillis counts from UTC, so hour is the UTC hour. At 10:xx UTC the offset is
        // (22 - 10 + 36) % 24 - 12 = -12, giving GMT-12:00 and a local 22:xx. At 23:xx UTC it is
        // 11 - 12 = -1, giving GMT-01:00. %+03d prints a signed two-digit hour such as -01.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        ZestActivity zest = openKill();
        tap(bar(zest, R.id.radio_b));
        settle(() -> texts(decor(zest)).contains("距开始"));
        assertShows(zest, "0:00即将开始");
    }

    @Test
    public void theCountdownsEndReloadsTheList() {
        ZestActivity zest = openKill();
        // On the server, the running slot now points at goods 8, so only a fresh load can show
        // that goods' name.
        server.state().array("seckill").get(0).getAsJsonObject().addProperty("goods_id", "8");
        // KillEvent(0) is posted on the default EventBus, standing for the countdown's end.
        EventBus.getDefault().post(new KillEvent(0));
        settle(() -> texts(decor(zest)).contains("挂耳咖啡 精品阿拉比卡"));
    }
}
