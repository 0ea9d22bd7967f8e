/*
 * Checks the oto收银 home: where the main screen's 收银 sends a certified member, a logged-out user
 * and an uncertified member, what the home lists, how grid cells open their services, and how 碰碰支付
 * either creates a 碰碰 merchant record or asks for merchant certification. home() lets tests open
 * the screen without the launcher, and cell() finds a grid cell by its texts.
 */
package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;
import com.ixdatro.ystxshop.index.Launch;

import org.junit.Test;

import shopserver.Json;

/**
 * The oto收银 home (IndexActivity.enterYoto opens YotoActivity with KEY_2 "oto收银"): the main
 * screen's 收银 that opens it, the notice line, the services and the ways to take money; 碰碰支付
 * opens the member's 碰碰 merchant account.
 */
public class HomeTest extends YotoTest {

    static YotoActivity home() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "oto收银");
        return start(YotoActivity.class, bundle);
    }

    @Test
    public void theMainScreensCashierOpensTheOtoHomeOfACertifiedMember() {
        YotoActivity home = otoHome(ZHANGSAN);
        shows(home, "oto收银", "快捷收款", "碰碰支付");
    }

    @Test
    public void theCashierSendsALoggedOutUserToLoginAndAnUncertifiedMemberToTheRealName() {
        // With nobody logged in, 收银 starts LoginActivity; the test only reads the started intent's
        // class and does not follow it.
        IndexActivity out = Launch.main();
        tap("收银");
        assertEquals(LoginActivity.class.getName(), nextStarted(out).getComponent().getClassName());

        login(LISI);
        IndexActivity lisi = Launch.main();
        serverQuiet();
        tap("收银");
        XestActivity real = follow(lisi, XestActivity.class);
        // The default 0 makes a missing KEY_1 fail the assert, since the real-name page is
        // expected with 5.
        assertEquals(5, real.getIntent().getIntExtra("KEY_1", 0));
        shows(real, "实名认证");
    }

    @Test
    public void homeShowsTheNoticeAndTheServices() {
        member(ZHANGSAN);
        YotoActivity home = home();
        shows(home, "碰碰支付全新上线，手机一碰即可收款", "快捷收款", "碰碰支付", "二维码支付", "跨境支付",
                "数字财富", "购卡礼包", "刷脸支付", "收银", "订单", "升级", "我的");
    }

    @Test
    public void theGridOpensItsServicesByName() {
        member(ZHANGSAN);
        YotoActivity home = home();
        shows(home, "刷脸支付", "信用卡办");
        // 信用卡办 starts nothing and only shows a toast, while 刷脸支付 starts ZestActivity with KEY_1 82
        // and its own name as KEY_2.
        tap(cell(home, "信用卡办"));
        toast("信用卡办升级中");
        tap(cell(home, "刷脸支付"));
        ZestActivity face = follow(home, ZestActivity.class);
        assertEquals(82, face.getIntent().getIntExtra("KEY_1", 0));
        assertEquals("刷脸支付", face.getIntent().getStringExtra("KEY_2"));
    }

    /** The cell of the home's grid with the name. */
    static View cell(YotoActivity home, String name) {
        // Only the grid's created children are searched; the tap target returned is the cell's
        // lay_la layout, and an absent name fails with every text of the grid in the message.
        GridView grid = home.findViewById(R.id.grid_na);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) return grid.getChildAt(i).findViewById(R.id.lay_la);
        }
        throw new AssertionError(name + " not in " + texts(grid));
    }

    @Test
    public void ppPayOpensTheMerchantAccountAndItsPage() {
        member(ZHANGSAN);
        // The first yoto_merchants entry is removed before the home opens; afterwards a pp-channel
        // record with user_id 1 must exist, so the tap on 碰碰支付 has to create it.
        server.state().array("yoto_merchants").remove(0);
        YotoActivity home = home();
        shows(home, "碰碰支付");
        click(home, R.id.txt_td);
        ZestActivity pp = follow(home, ZestActivity.class);
        assertEquals(98, pp.getIntent().getIntExtra("KEY_1", 0));
        assertTrue(Json.str(server.state().find("yoto_merchants", "channel", "pp"), "user_id").equals("1"));
    }

    @Test
    public void withoutMerchantCertificationPpPayAsksForIt() {
        member(LISI);
        YotoActivity home = home();
        shows(home, "碰碰支付");
        click(home, R.id.txt_td);
        // For LISI the home starts no screen and instead shows its foot_la panel carrying the
        // certification prompt.
        assertEquals(View.VISIBLE, find(home, R.id.foot_la).getVisibility());
        shows(home, "开通碰碰支付需先完成商家收款认证");
    }
}
