package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixdatro.wlcshop.activity.coupon.CouponActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.PersonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * wlcshop's coupons: the new-member coupons (PersonActivity, from the home page's 新人专享
 * picture: Coupon/index) by store; claiming one (Mycoupon/add_coupon) marks it taken and puts it
 * in my coupons (the mine tab's 优惠券, Mycoupon/get_coupon_list); one none are left of is refused.
 */
public class CouponTest extends WlcMineTest {

    @Test
    public void claimedCouponShowsInMyCoupons() {
        login("13800000001");
        IndexActivity index = startIndex();
        PersonActivity person = newMemberCoupons(index);
        settle(() -> texts(decor(person)).contains("数码优选专营店"));
        tap("领取");
        settle(() -> texts(decor(person)).contains("已领取"));
        assertEquals(1, server.state().filter("member_coupons",
                c -> c.get("user_id").getAsString().equals("1") && c.get("coupon_id").getAsString().equals("1")).size());
        tap("返回");
        settle(person::isFinishing);

        tap("我的");
        settle(() -> texts(decor(index)).contains("zhangsan (合伙人)"));
        scrollToEnd(index);
        tap("优惠券");
        CouponActivity mine = opened(index, CouponActivity.class);
        settle(() -> texts(decor(mine)).contains("潮流服饰旗舰店"));
    }

    /** A coupon none are left of is refused with the server's words and stays to claim. */
    @Test
    public void exhaustedCouponIsRefused() {
        login("13800000001");
        PersonActivity person = newMemberCoupons(startIndex());
        settle(() -> texts(decor(person)).contains("数码优选专营店"));
        scrollToEnd(person);
        settle(() -> showsPart(person, "满￥39.00"));
        tap(inRow(person, "满￥39.00", "领取"));
        settle(() -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取", ((TextView) inRow(person, "满￥39.00", "领取")).getText().toString());
    }
}
