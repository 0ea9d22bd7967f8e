package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;

import org.junit.Test;

import shopserver.Json;

/** The coupon centre (YestActivity 7), my coupons (ZestActivity 12) and the checkout's (ZestActivity 15). */
public class CouponTest extends MemberTest {

    @Test
    public void claimedCouponShowsUnderMyCouponsAndAtCheckout() {
        login(ZHANGSAN);
        YestActivity centre = open(YestActivity.class, keys(7, "领券中心"));
        shows(centre, "服饰满减券", "数码满减券", "已领完");
        tap(centre, "立即领取");
        toast("领取优惠券成功");
        shows(centre, "去使用");
        assertEquals(1, server.state().filter("member_coupons",
                c -> Json.str(c, "user_id").equals("1") && Json.str(c, "coupon_id").equals("1")).size());

        ZestActivity mine = open(ZestActivity.class, keys(12, "优惠券"));
        shows(mine, "我的优惠券", "服饰满减券");

        Bundle checkout = keys(15, "选择优惠券");
        checkout.putString("KEY_3", "1");
        ZestActivity pick = open(ZestActivity.class, checkout);
        shows(pick, "服饰满减券", "立即使用");
        // the store's used coupon is not offered
        gone(pick, "春季服饰券");
        tapRow(pick, "服饰满减券", R.id.lay_ld);
        assertTrue(pick.isFinishing());
    }

    @Test
    public void myCouponsAreListedByState() {
        login(ZHANGSAN);
        ZestActivity mine = open(ZestActivity.class, keys(12, "优惠券"));
        shows(mine, "我的优惠券", "未使用");
        click(mine, R.id.radio_b);
        shows(mine, "仅限潮流服饰旗舰店使用");
        click(mine, R.id.radio_c);
        shows(mine, "仅限美味零食铺使用");
        gone(mine, "仅限潮流服饰旗舰店使用");
    }

    @Test
    public void couponTakenMeanwhileShowsTheServersMessage() {
        login(ZHANGSAN);
        YestActivity centre = open(YestActivity.class, keys(7, "领券中心"));
        shows(centre, "服饰满减券");
        // another member took the last one after the list was loaded
        server.state().find("coupons", "coupon_id", "1").addProperty("amount", "0");
        tapRow(centre, "服饰满减券", R.id.txt_tg);
        toast("优惠券已领完");
        assertTrue(server.state().filter("member_coupons", c -> Json.str(c, "coupon_id").equals("1")).isEmpty());
    }
}
