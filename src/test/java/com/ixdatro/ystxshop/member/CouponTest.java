/*
 * Drives the member's coupon screens against the server's state: the my-coupons list by state, the
 * claim centre, the checkout's coupon picker, and a claim the server refuses. Each test either
 * enters from the mine tab with mine and entry, or logs in and opens the screen directly with its
 * extras. It then waits on shown texts and toasts, and checks the server's member_coupons records.
 */
package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;

import org.junit.Test;

import shopserver.Json;

/** 优惠券 (the mine tab's grid: my coupons by state), its 领券中心 (YestActivity 7) and the checkout's (ZestActivity 15). */
public class CouponTest extends MemberTest {

    @Test
    public void claimedCouponShowsUnderMyCoupons() {
        IndexActivity index = mine(ZHANGSAN);
        ZestActivity mine = entry(index, "优惠券", ZestActivity.class);
        // The 未使用 tab starts empty for this member, so 暂无数据 shows until a coupon is claimed below.
        shows(mine, "我的优惠券", "未使用", "暂无数据");
        tap(mine, "已使用");
        shows(mine, "仅限潮流服饰旗舰店使用");
        tap(mine, "已过期");
        shows(mine, "仅限美味零食铺使用");
        // Switching tabs must replace the rows, so the used coupon's store note has to disappear
        // under 已过期.
        gone(mine, "仅限潮流服饰旗舰店使用");

        tap(mine, "领券中心");
        // The centre is started from the my-coupons screen, which stays open so its 未使用 tab can be
        // checked after the claim.
        YestActivity centre = follow(YestActivity.class, nextStarted(mine));
        shows(centre, "服饰满减券", "数码满减券", "已领完");
        tap(centre, "立即领取");
        toast("领取优惠券成功");
        shows(centre, "去使用");
        // Exactly one member_coupons record for member 1 and coupon 1 proves the claim was written
        // once; a second write would make the count 2.
        assertEquals(1, server.state().filter("member_coupons",
                c -> Json.str(c, "user_id").equals("1") && Json.str(c, "coupon_id").equals("1")).size());
        // Back on the still-open list, tapping 未使用 is expected to show the claimed coupon.
        tap(mine, "未使用");
        shows(mine, "服饰满减券");
    }

    @Test
    public void checkoutOffersTheStoresUnusedCoupons() {
        login(ZHANGSAN);
        // the member holds the centre's coupon 1 of 潮流服饰旗舰店, and a used one of that store
        JsonObject held = server.state().find("coupons", "coupon_id", "1").deepCopy();
        // The copied coupon record becomes the member's holding once user_id, a serial and used 0
        // are added; deepCopy leaves the coupons entry itself unchanged.
        held.addProperty("user_id", "1");
        held.addProperty("coupon_sn", "CP200001");
        held.addProperty("used", "0");
        server.state().array("member_coupons").add(held);
        // as the checkout opens it, for the store's goods
        Bundle checkout = keys(15, "选择优惠券");
        checkout.putString("KEY_3", "101");
        ZestActivity pick = open(ZestActivity.class, checkout);
        shows(pick, "服饰满减券", "立即使用");
        gone(pick, "春季服饰券");
        // Tapping the row's lay_ld picks the coupon, and the picker is expected to finish itself.
        tapRow(pick, "服饰满减券", R.id.lay_ld);
        assertTrue(pick.isFinishing());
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
        // No member_coupons record for coupon 1 may exist afterwards, so the refusal leaves
        // nothing behind.
        assertTrue(server.state().filter("member_coupons", c -> Json.str(c, "coupon_id").equals("1")).isEmpty());
    }
}
