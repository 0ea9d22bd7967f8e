/*
 * Connects a CouponTopbHolder to the views of its inflated layout and later detaches them. The
 * constructor looks up each required view by id and stores it in the holder's fields. It also
 * attaches a debounced click listener to the card area that forwards to the holder's onClick.
 * unbind reverses this by nulling every field and removing that listener, and a second call
 * throws.
 */
package com.ixdatro.ystxshop.activity.coupon.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CouponTopbHolder_ViewBinding implements Unbinder{

    private CouponTopbHolder target;

    /**
     * Kept only so unbind can remove the listener it installed on the card area.
     */
    private View viewLd;

    @UiThread
    public CouponTopbHolder_ViewBinding(CouponTopbHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // listed here must exist in the inflated layout.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
        target.mViewD = view;
        viewLd = view;
        // Butter Knife's debouncing listener drops a click arriving right after another, so rapid
        // taps post one event rather than several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");

        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        CouponTopbHolder couponHolder = target;
        if (couponHolder == null) {
            // target doubles as the bound flag: it is cleared before the fields, so a repeat call
            // stops here instead of nulling references again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        couponHolder.mViewA = null;
        couponHolder.mViewD = null;
        couponHolder.mViewE = null;
        couponHolder.mNullA = null;

        couponHolder.mLogoA = null;
        couponHolder.mTextA = null;
        couponHolder.mTextB = null;
        couponHolder.mTextC = null;
        couponHolder.mTextD = null;
        couponHolder.mTextE = null;
        couponHolder.mTextF = null;
        couponHolder.mTextG = null;

        // The anonymous listener captures the holder, so clearing it stops the view from keeping
        // the old holder reachable.
        viewLd.setOnClickListener(null);
        viewLd = null;
    }
}
