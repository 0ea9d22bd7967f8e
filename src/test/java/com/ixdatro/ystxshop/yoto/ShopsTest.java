package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;
import com.ixdatro.ystxshop.activity.yoto.BumpActivity;
import com.ixdatro.ystxshop.activity.yoto.YoppActivity;

import org.junit.Test;

import java.util.List;

import shopserver.Json;

/**
 * A shop's pages (商户详情, YestActivity 95, from the shop list): its basic information
 * (YoppActivity, view only) and its settlement card (BumpActivity); 跨境支付 (ZestActivity 99) and
 * 购卡礼包 (XestActivity 63) of the home.
 */
public class ShopsTest extends YotoTest {

    private static View row(android.app.Activity list, int position) {
        RecyclerView recycler = find(list, R.id.recy_la);
        return recycler.getChildAt(position);
    }

    @Test
    public void shopDetailShowsItsInformationAndSettlementCard() {
        member(ZHANGSAN);
        YestActivity shops = start(YestActivity.class, keys(97, "商户管理"));
        shows(shops, "张三便利店");
        tap(row(shops, 0).findViewById(R.id.lay_lg));
        tap(row(shops, 0).findViewById(R.id.txt_te));
        YestActivity detail = follow(shops, YestActivity.class);
        shows(detail, "商户详情", "张三便利店", "2024-03-02", "基本信息管理", "结算信息管理");

        click(detail, R.id.lay_lu);
        YoppActivity info = follow(detail, YoppActivity.class);
        shows(info, "基本信息管理", "零售  超市、便利店", "北京市 北京市");
        assertFalse(find(info, R.id.edit_ed).isEnabled());
        assertEquals(View.GONE, find(info, R.id.btn_bc).getVisibility());

        click(detail, R.id.lay_lw);
        BumpActivity settle = follow(detail, BumpActivity.class);
        shows(settle, "结算信息管理", "张三", "中国工商银行", "储蓄卡", "13800000001");
    }

    @Test
    public void crossBorderOrderOpensThePayPage() {
        member(ZHANGSAN);
        YotoActivity home = HomeTest.home();
        shows(home, "跨境支付");
        click(home, R.id.txt_tf);
        ZestActivity goods = follow(home, ZestActivity.class);
        shows(goods, "商品编号：KJ1001", "美元   USD", "≈¥710.00");
        tap(row(goods, 0).findViewById(R.id.btn_bb));
        tap(row(goods, 0).findViewById(R.id.btn_bb));
        // the amount is for the count chosen: 3 x 100 USD at 7.10
        shows(goods, "3", "≈¥2130.00");
        tap(row(goods, 0).findViewById(R.id.btn_bc));
        YestActivity order = follow(goods, YestActivity.class);
        shows(order, "订单信息", "美元   USD", "100");
        click(order, R.id.btn_bd);
        waitFor(() -> org.robolectric.Shadows.shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = nextStarted(order);
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        List<com.google.gson.JsonObject> mine = receipts(ZHANGSAN);
        com.google.gson.JsonObject r = mine.get(mine.size() - 1);
        assertEquals("kuajing", Json.str(r, "type"));
        assertEquals("2130.00", Json.str(r, "amount"));
        assertEquals("KJ1001 x3", Json.str(r, "info"));
        assertEquals("http://pay.example/kuajing?request_id=" + Json.str(r, "request_id"), pay.getDataString());
    }

    @Test
    public void giftCardsListTheGoods() {
        member(ZHANGSAN);
        XestActivity gifts = start(XestActivity.class, keys(63, "购卡礼包"));
        shows(gifts, "购卡礼包");
        waitFor(() -> ((RecyclerView) find(gifts, R.id.recy_la)).getAdapter().getItemCount() > 2);
        RecyclerView list = find(gifts, R.id.recy_la);
        list.scrollToPosition(1);
        shows(gifts, "碎花雪纺连衣裙", "市场价：¥259.00");
    }
}
