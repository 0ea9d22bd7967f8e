package com.ixdatro.wlcshop.member;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdatro.wlcshop.activity.coupon.CouponActivity;
import com.ixdatro.wlcshop.activity.main.other.PersonActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The new-member coupons (PersonActivity, opened by the home page's 新人专享 picture): claiming
 * one; the claimed coupon in my coupons (the mine tab's 优惠券: CouponActivity).
 */
public class CouponTest extends WlcMemberTest {

    /**
     * The new-member coupons as the home page's 新人专享 picture opens them (no extras; the home
     * page's Index/index_new is answered on another branch), a member logged in.
     */
    private PersonActivity newMemberCoupons() {
        return entry("13800000001", PersonActivity.class, null, "满￥199.00");
    }

    /** The 领取 of the coupon row that shows text. */
    private static View claimOf(PersonActivity person, String text) {
        RecyclerView list = person.findViewById(R.id.recycler_la);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i).findViewById(R.id.txt_th);
        }
        throw new AssertionError(text + " is not shown");
    }

    /** A coupon none are left of is refused with the server's words and stays to claim. */
    @Test
    public void exhaustedCouponIsRefused() {
        PersonActivity person = newMemberCoupons();
        RecyclerView list = person.findViewById(R.id.recycler_la);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(() -> texts(list).contains("满￥39.00"));
        tap(claimOf(person, "满￥39.00"));
        settle(() -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取", ((android.widget.TextView) claimOf(person, "满￥39.00")).getText().toString());
    }
}
