/*
 * Covers the 我的 and 升级 tabs of the oto home: the member's name, level and commission, the asset
 * detail, withdrawal with its lowest amount, fee and bank-card check, the grid's pages, and who is
 * listed as the member's managers. Each test seeds a member, opens a tab through tab() and checks
 * both the screens and the server state the actions change.
 */
package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.GridView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.VestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;

import org.junit.Test;

import shopserver.Json;

/**
 * 我的 of the oto home (the 我的 tab): the member, the commissions, 资产明细 (ZestActivity 70),
 * 佣金提现 (ZestActivity 71) and 我的管理员 (VestActivity 50); the 升级 tab.
 */
public class MineTest extends YotoTest {

    /**
     * Starts the home with the KEY_2 the main screen uses and then clicks the given radio, so the
     * caller picks the tab by view id: radio_d for 我的 and radio_c for 升级 in these tests.
     */
    private static YotoActivity tab(int radio) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "oto收银");
        YotoActivity home = start(YotoActivity.class, bundle);
        click(home, radio);
        return home;
    }

    /** The cell of the 我的 grid with the name. */
    private static void cell(YotoActivity home, String name) {
        // Despite its description this taps rather than returns: it clicks lay_lb inside the first
        // grid child whose texts contain the name, and fails with all the grid's texts when none
        // does.
        GridView grid = find(home, R.id.grid_na);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                tap(grid.getChildAt(i).findViewById(R.id.lay_lb));
                return;
            }
        }
        throw new AssertionError(name + " not in " + texts(grid));
    }

    @Test
    public void mineShowsTheMemberAndTheCommissions() {
        member(ZHANGSAN);
        YotoActivity home = tab(R.id.radio_d);
        shows(home, "zhangsan", "合伙人", "86.20", "我要推广", "我的管理员", "使用手册");
        click(home, R.id.lay_lj);
        ZestActivity assets = follow(home, ZestActivity.class);
        // commissions 12.90 (own purchase) and 18.50 (a direct friend's); 86.20 may be withdrawn
        shows(assets, "资产明细", "31.40", "12.90", "18.50", "86.20");
    }

    @Test
    public void withdrawingTheCommissionLowersIt() {
        member(ZHANGSAN);
        YotoActivity home = tab(R.id.radio_d);
        shows(home, "86.20");
        click(home, R.id.lay_ll);
        ZestActivity draw = follow(home, ZestActivity.class);
        shows(draw, "中国工商银行", "可提现余额：86.20", "单笔提现最低不少于50元，2~24小时到账");
        type(draw, R.id.edit_ea, "60");
        // The fee shown for 60 is 0.6% of it: 60 × 0.006 = 0.36.
        shows(draw, "手续费：0.36");
        click(draw, R.id.btn_be);
        // The withdrawal only goes through after spi_lq is clicked six times.
        for (int i = 0; i < 6; i++) click(draw, R.id.spi_lq);
        toast("申请提现成功");
        // The stored commission is 86.20 − 60 − 0.36 = 25.84, so the fee comes off the balance on
        // top of the amount.
        assertEquals("25.84", Json.str(server.state().memberByPhone(ZHANGSAN), "commission"));
        assertTrue(draw.isFinishing());
    }

    @Test
    public void withdrawalBelowTheLowestIsRefused() {
        member(ZHANGSAN);
        // The page is opened directly with KEY_1 71; 30 is under the 50 lowest, so the toast
        // appears and the balance stays 86.20.
        ZestActivity draw = start(ZestActivity.class, keys(71, "提现"));
        shows(draw, "可提现余额：86.20");
        type(draw, R.id.edit_ea, "30");
        click(draw, R.id.btn_be);
        toast("单笔提现最低不少于50元");
        assertEquals("86.20", Json.str(server.state().memberByPhone(ZHANGSAN), "commission"));
    }

    @Test
    public void withdrawalWithNoBankCardAsksForOne() {
        member(ZHANGSAN);
        // 张三 before binding his savings card
        server.state().array("bank_cards").remove(server.state().find("bank_cards", "bank_id", "1"));
        ZestActivity draw = start(ZestActivity.class, keys(71, "提现"));
        shows(draw, "可提现余额：86.20");
        type(draw, R.id.edit_ea, "60");
        click(draw, R.id.btn_be);
        for (int i = 0; i < 6; i++) click(draw, R.id.spi_lq);
        // The missing card is reported only after the six spi_lq clicks, and the commission is
        // left untouched.
        toast("请先绑定银行卡");
        assertEquals("86.20", Json.str(server.state().memberByPhone(ZHANGSAN), "commission"));
    }

    @Test
    public void theGridOpensItsPagesByName() {
        member(ZHANGSAN);
        YotoActivity home = tab(R.id.radio_d);
        shows(home, "新手必看");
        // 新手必看 only shows a toast; each other cell starts a ZestActivity that is followed right
        // after its tap, 我的汇率 with KEY_1 84.
        cell(home, "新手必看");
        toast("升级中");
        cell(home, "我的汇率");
        ZestActivity rate = follow(home, ZestActivity.class);
        assertEquals(84, rate.getIntent().getIntExtra("KEY_1", 0));
        shows(rate, "我的汇率", "银联收款A", "费率 0.6%  D+0", "易宝收款");
        cell(home, "使用手册");
        ZestActivity manual = follow(home, ZestActivity.class);
        shows(manual, "使用手册");
        // The manual's texts are joined into one string, so the phrase is found even when it lies
        // inside or across several views.
        assertTrue(String.join("", texts(decor(manual))).contains("绑定结算银行卡"));
        cell(home, "我要推广");
        shows(follow(home, ZestActivity.class), "我要推广", "推广赚分润");
    }

    @Test
    public void aMemberWithNoReferrerSeesTheCityManagers() {
        member(ZHANGSAN);
        YotoActivity home = tab(R.id.radio_d);
        cell(home, "我的管理员");
        // 张三 has no referrer, so the list shows a city service provider and its phone number.
        shows(follow(home, VestActivity.class), "我的管理员", "王五", "城市服务商", "我的资深管理员", "13800000009");
    }

    @Test
    public void managersAreWhoReferredTheMember() {
        member(LISI);
        YotoActivity home = tab(R.id.radio_d);
        shows(home, "我的管理员");
        cell(home, "我的管理员");
        VestActivity managers = follow(home, VestActivity.class);
        // LISI's manager is 张三, shown with level, phone and registration time.
        shows(managers, "我的管理员", "张三", "合伙人", "13800000001", "注册时间：2024-01-05 10:20:00");
    }

    @Test
    public void upgradeTabOffersThePartnerLevel() {
        member(LISI);
        YotoActivity home = tab(R.id.radio_c);
        shows(home, "升级合伙人", "--  开通云商合伙人免费领取一份399元大礼包  --", "每日坚果礼盒 30袋");
        click(home, R.id.foot_na);
        YestActivity open = follow(home, YestActivity.class);
        // The default -1 makes a missing KEY_1 fail, because 0 is the expected value.
        assertEquals(0, open.getIntent().getIntExtra("KEY_1", -1));
        assertEquals("开通云商合伙人", open.getIntent().getStringExtra("KEY_2"));
    }
}
