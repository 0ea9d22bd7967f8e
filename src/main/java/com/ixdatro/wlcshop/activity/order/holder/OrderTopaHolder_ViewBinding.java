/*
 * Connects an OrderTopaHolder to its inflated card. The constructor assigns every bound view field
 * from source and attaches click listeners to five views, all of which forward to the holder's
 * OnClick. Each of those views is also kept in its own field so that unbind can remove its
 * listener. unbind nulls the holder's view fields, detaches all five listeners and refuses a
 * second call.
 */
package com.ixdatro.wlcshop.activity.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderTopaHolder_ViewBinding implements Unbinder {
    private OrderTopaHolder target;
    /**
     * References to the clickable views, held so unbind can clear their listeners.
     */
    private View mTxtTjClick;
    private View mTxtTkClick;
    private View mTxtTlClick;
    private View mLayLdClick;
    private View mLayLfClick;

    @UiThread
    public OrderTopaHolder_ViewBinding(final OrderTopaHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        // One lookup serves both the mTextJ field and its listener; castView then checks that the
        // view is a TextView and fails with the field name if it is not.
        View view = Utils.findRequiredView(source, R.id.txt_tj, "field 'mTextJ' and method 'OnClick'");
        target.mTextJ = Utils.castView(view, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        mTxtTjClick = view;
        // DebouncingOnClickListener forwards a tap to OnClick but ignores further taps until it
        // re-enables, so a quick double tap does not start two screens or post two events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tk, "field 'mTextK' and method 'OnClick'");
        target.mTextK = Utils.castView(view, R.id.txt_tk, "field 'mTextK'", TextView.class);
        mTxtTkClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tl, "field 'mTextL' and method 'OnClick'");
        target.mTextL = Utils.castView(view, R.id.txt_tl, "field 'mTextL'", TextView.class);
        mTxtTlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.mLinearGoods = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearGoods'", LinearLayout.class);
        // lay_ld has no field in the holder; it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.lay_ld, "method 'OnClick'");
        mLayLdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // lay_lf, like lay_ld, is bound only for its click.
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'OnClick'");
        mLayLfClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderTopaHolder target = this.target;
        // A second call throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewC = null;
        target.mNullC = null;
        target.mLineA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextJ = null;
        target.mTextK = null;
        target.mTextL = null;
        target.mLinearGoods = null;

        // Each anonymous listener captures target, so removing them drops the references from
        // these views back to the holder.
        mTxtTjClick.setOnClickListener(null);
        mTxtTjClick = null;
        mTxtTkClick.setOnClickListener(null);
        mTxtTkClick = null;
        mTxtTlClick.setOnClickListener(null);
        mTxtTlClick = null;
        mLayLdClick.setOnClickListener(null);
        mLayLdClick = null;
        mLayLfClick.setOnClickListener(null);
        mLayLfClick = null;
    }
}
