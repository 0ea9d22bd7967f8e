package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;

import org.junit.Test;

import shopserver.Json;

/**
 * The oto收银 home (IndexActivity.enterYoto opens YotoActivity with KEY_2 "oto收银"): the notice
 * line, the services and the ways to take money; 碰碰支付 opens the member's 碰碰 merchant account.
 */
public class HomeTest extends YotoTest {

    static YotoActivity home() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "oto收银");
        return start(YotoActivity.class, bundle);
    }

    @Test
    public void homeShowsTheNoticeAndTheServices() {
        member(ZHANGSAN);
        YotoActivity home = home();
        shows(home, "碰碰支付全新上线，手机一碰即可收款", "快捷收款", "碰碰支付", "二维码支付", "跨境支付",
                "数字财富", "购卡礼包", "刷脸支付", "收银", "订单", "升级", "我的");
    }

    @Test
    public void ppPayOpensTheMerchantAccountAndItsPage() {
        member(ZHANGSAN);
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
        assertEquals(View.VISIBLE, home.findViewById(R.id.foot_la).getVisibility());
        shows(home, "开通碰碰支付需先完成商家收款认证");
    }
}
