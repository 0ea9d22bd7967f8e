package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.level.LevelActivity;
import com.ixdatro.ystxshop.event.common.LevelEvent;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.parceler.Parcels;

import shopserver.Json;

/** 升级合伙人 (the mine tab's grid), the upgrade (YestActivity 0 then the cashier) and 分销商城 (LevelActivity). */
public class LevelTest extends MemberTest {

    @Test
    public void upgradeIsPaidAtTheCashierAndRaisesTheLevel() {
        IndexActivity index = mine(LISI);
        ZestActivity levels = entry(index, "升级合伙人", ZestActivity.class);
        shows(levels, "升级合伙人", "普通会员", "合伙人", "--  开通云商合伙人免费领取一份399元大礼包  --");
        tap(levels, "开通云商合伙人");
        YestActivity upgrade = follow(YestActivity.class, nextStarted(levels));
        shows(upgrade, "开通云商合伙人", "开通云商合伙人即送价值399元超值好礼");
        // the gifts that come with it
        tap(upgrade, "开通云商合伙人即送价值399元超值好礼");
        YestActivity gifts = follow(YestActivity.class, nextStarted(upgrade));
        shows(gifts, "云商超值大礼包", "每日坚果礼盒 30袋", "挂耳咖啡 精品阿拉比卡");
        tap(upgrade, "立即开通");
        Intent[] cashier = new Intent[1];
        waitFor(() -> (cashier[0] = nextStarted(upgrade)) != null);
        assertEquals(CheckActivity.class.getName(), cashier[0].getComponent().getClassName());
        TransModel pay = Parcels.unwrap(cashier[0].getExtras().getParcelable("KEY_5"));
        JsonObject order = server.state().find("orders", "order_id", pay.data_id);
        assertEquals("399.00", Json.str(order, "order_amount"));
        assertEquals("11", Json.str(order, "status"));

        // the cashier pays it; the page after paying tells the level screen
        order.addProperty("status", "20");
        EventBus.getDefault().post(new LevelEvent(8));
        waitFor(() -> Json.str(server.state().memberByPhone(LISI), "grade_id").equals("2"));
    }

    @Test
    public void distributedGoodsAreListed() {
        IndexActivity index = mine(ZHANGSAN);
        LevelActivity shares = entry(index, "分销商城", LevelActivity.class);
        shows(shares, "我的分销", "无线蓝牙耳机", "数量 : 2", "每日坚果礼盒 30袋");
    }
}
