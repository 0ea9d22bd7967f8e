/*
 * A CouponHolder variant that binds a coupon exactly as its parent does, then hides txt_tj so that
 * view never shows in this list.
 */
package com.ixdatro.wlcshop.activity.coupon.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.wlcshop.activity.common.holder.CouponHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.R;

/**
 * 我的优惠券 Holder
 */

public class CouponTopbHolder extends CouponHolder {

    @BindView(R.id.txt_tj)
    TextView mTextJ;

    public CouponTopbHolder(Context context, ViewGroup group) {
        super(context, group);
    }

    @Override
    public void bindTo(int position, CouponModel value, RecyclerAdapter adapter) {
        super.bindTo(position, value, adapter);

        // The parent's bindTo runs first, so the hide overrides anything the parent set on mTextJ.
        if (mTextJ.getVisibility() != View.GONE) {
            mTextJ.setVisibility(View.GONE);
        }
    }
}
