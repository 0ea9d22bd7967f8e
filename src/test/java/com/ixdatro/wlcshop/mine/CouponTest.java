package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;

import com.ixdatro.wlcshop.activity.coupon.CouponActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.PersonActivity;

import org.junit.Test;

/**
 * wlcshop's coupons: the new-member coupons (PersonActivity, as the home page opens it: Coupon/index)
 * by store; claiming one (Mycoupon/add_coupon) marks it taken and puts it in my coupons
 * (the mine tab's 优惠券, Mycoupon/get_coupon_list).
 */
public class CouponTest extends WlcMineTest {

    @Test
    public void claimedCouponShowsInMyCoupons() {
        login("13800000001");
        PersonActivity person = start(PersonActivity.class, null);
        settle(() -> texts(decor(person)).contains("数码优选专营店"));
        tap("领取");
        settle(() -> texts(decor(person)).contains("已领取"));
        assertEquals(1, server.state().filter("member_coupons",
                c -> c.get("user_id").getAsString().equals("1") && c.get("coupon_id").getAsString().equals("1")).size());

        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("优惠券");
        CouponActivity mine = opened(index, CouponActivity.class);
        settle(() -> texts(decor(mine)).contains("潮流服饰旗舰店"));
    }
}
