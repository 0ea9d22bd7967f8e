/*
 * Tests the partner upgrade and the distribution list reached from the mine tab. The upgrade test
 * gives lisi a balance and a pay password, then walks the level screen and the gift list. It
 * continues through the cashier's balance payment and its six-digit pad to the success screen,
 * then checks the balance and a reopened mine tab. Another test trims the levels array to one
 * entry, and the last lists zhangsan's distributed goods.
 */
package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.level.LevelActivity;
import com.ixdatro.ystxshop.widget.CountCheckView;

import org.junit.Test;

import java.util.List;

import shopserver.Json;

/** 升级合伙人 (the mine tab's grid), the upgrade (YestActivity 0 then the cashier) and 分销商城 (LevelActivity). */
public class LevelTest extends MemberTest {

    @Test
    public void upgradePaidFromTheBalanceRaisesTheLevelOnTheMineTab() {
        // The member record is edited in place before login, and the money assertion below reads
        // this same object after the server has updated it.
        JsonObject lisi = server.state().memberByPhone(LISI);
        lisi.addProperty("money", "500.00");
        lisi.addProperty("zf_pass", "222222");
        IndexActivity index = mine(LISI);
        shows(index, "lisi(普通会员)");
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
        // A one-element array lets the lambda store the intent it polled, since a local captured
        // by a lambda must be effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(upgrade)) != null);
        CheckActivity check = follow(CheckActivity.class, started[0]);
        shows(check, "余额支付", "可用余额500元");
        tap(check, "余额支付");
        tap(check, "确认支付");
        // Six taps on the same key enter the six digits of the password set above.
        for (int i = 0; i < 6; i++) click(check, R.id.spi_lf); // 222222
        waitFor(() -> (started[0] = nextStarted(check)) != null);
        ((CountCheckView) check.findViewById(R.id.time_cc)).stop();
        YestActivity paid = follow(YestActivity.class, started[0]);
        shows(paid, "支付成功");
        // 500.00 less the charge leaves 101.00, so the upgrade cost 399.00.
        assertEquals("101.00", Json.str(lisi, "money"));

        // the app opened again: the mine tab shows the new level, and nothing to ship
        IndexActivity again = mine(LISI);
        shows(again, "lisi(合伙人)", "101.00");
        List<String> texts = texts(decor(again));
        // The text just before 待发货 must be 待付款, so no count text sits between them; the upgrade
        // created nothing to ship.
        assertEquals("待付款", texts.get(texts.indexOf("待发货") - 1));
    }

    @Test
    public void withASingleLevelTheUpgradeScreenStillOpens() {
        while (server.state().array("levels").size() > 1) server.state().array("levels").remove(1);
        // With the levels array cut to its first entry, the screen must still open and show 普通会员
        // and 已成功升级社区团长.
        IndexActivity index = mine(LISI);
        ZestActivity levels = entry(index, "升级合伙人", ZestActivity.class);
        shows(levels, "升级合伙人", "普通会员", "已成功升级社区团长");
    }

    @Test
    public void distributedGoodsAreListed() {
        IndexActivity index = mine(ZHANGSAN);
        LevelActivity shares = entry(index, "分销商城", LevelActivity.class);
        // 数量 : 2 is the quantity text of a listed goods as the screen formats it.
        shows(shares, "我的分销", "无线蓝牙耳机", "数量 : 2", "每日坚果礼盒 30袋");
    }
}
