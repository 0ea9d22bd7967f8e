package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The receipts, their rows and bar read whole: 交易记录 of 碰碰支付 (YestActivity 98, 碰碰 first),
 * the 订单 tab of the home (订单查询), the filter drawer and a receipt's detail (XestActivity 60);
 * a shop's 交易明细 (XestActivity 99).
 */
public class RecordsTest extends YotoTest {

    private static View row(android.app.Activity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.recy_la)).getChildAt(position);
    }

    /** Runs the frames in which the filter drawer slides in: it moves as the window is drawn. */
    private static void slideIn(android.app.Activity records) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) {
            tick(16);
            decor(records).draw(canvas);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the texts' real widths
    public void recordsFilterByChannelAndOpenTheDetail() {
        // from the launcher: 收银, 碰碰支付, its 交易记录
        YotoActivity home = otoHome(ZHANGSAN);
        click(home, R.id.txt_td);
        ZestActivity pp = follow(home, ZestActivity.class);
        click(pp, R.id.lay_lf);
        YestActivity records = follow(pp, YestActivity.class);
        shows(records, "订单号：YT2024041000001", "268.00", "交易成功");
        assertFalse(texts(decor(records)).contains("1200.00"));
        readsWhole(decor(records), "订单号：YT2024041000001");
        readsWhole(decor(records), "返回");
        readsWhole(decor(records), "筛选");

        click(records, R.id.bar_lc);
        slideIn(records);
        click(records, R.id.draw_td);
        click(records, R.id.draw_tn);
        shows(records, "1200.00", "酒店", "(易宝收款)");
        assertFalse(texts(decor(records)).contains("268.00"));

        tap(row(records, 0).findViewById(R.id.lay_lc));
        XestActivity detail = follow(records, XestActivity.class);
        shows(detail, "交易详情", "易宝收款", "1200.00", "YT2024042000002", "张三", "招商银行");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the texts' real widths
    public void orderTabListsEveryReceiptAndItsState() {
        YotoActivity home = otoHome(ZHANGSAN);
        click(home, R.id.radio_b);
        shows(home, "订单查询", "58.50", "等待支付", "1200.00", "268.00");
        readsWhole(decor(home), "订单号：YT2024041000001");
    }

    @Test
    public void shopTransactionsAreThoseOfTheShop() {
        // from the launcher: 收银, 碰碰支付, 商户管理, the shop's 交易明细
        YotoActivity home = otoHome(ZHANGSAN);
        click(home, R.id.txt_td);
        ZestActivity pp = follow(home, ZestActivity.class);
        click(pp, R.id.lay_le);
        YestActivity shops = follow(pp, YestActivity.class);
        shows(shops, "张三便利店");
        tap(row(shops, 0).findViewById(R.id.lay_lg));
        tap(row(shops, 0).findViewById(R.id.txt_tg));
        XestActivity shop = follow(shops, XestActivity.class);
        assertEquals("NFC0001", shop.getIntent().getStringExtra("KEY_3"));
        shows(shop, "268.00");
        assertFalse(texts(decor(shop)).contains("1200.00"));
    }

    @Test
    public void aStartAfterTheEndIsRefused() {
        member(ZHANGSAN);
        YestActivity records = start(YestActivity.class, keys(98, "交易记录"));
        shows(records, "268.00");
        click(records, R.id.bar_lc);
        slideIn(records);
        // the end: this day of last month
        click(records, R.id.draw_tl);
        click(records, R.id.foot_lj);
        click(records, R.id.foot_ba);
        String end = ((android.widget.TextView) find(records, R.id.draw_tl)).getText().toString();
        // the start: this day
        click(records, R.id.draw_tk);
        click(records, R.id.foot_lk);
        click(records, R.id.foot_ba);
        assertEquals("起始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals("起始日期", ((android.widget.TextView) find(records, R.id.draw_tk)).getText().toString());
        assertEquals(end.length(), 10);
    }
}
