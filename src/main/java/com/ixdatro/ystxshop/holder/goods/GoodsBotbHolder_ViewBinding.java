/*
 * Assigns GoodsBotbHolder's six bound views and wires the card layout lay_lb to its onClick. A
 * single lookup serves both, because that view is a field and a click target at once. unbind
 * clears the holder's fields and removes the card's listener.
 */
package com.ixdatro.ystxshop.holder.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoodsBotbHolder_ViewBinding implements Unbinder {

    private GoodsBotbHolder target;

    /**
     * This is a second reference to the card view, kept so unbind can still remove its listener
     * after the holder's field is nulled.
     */
    private View mViewB;

    @UiThread
    public GoodsBotbHolder_ViewBinding(final GoodsBotbHolder target, View source) {
        this.target = target;

        // The message names both uses, so a missing lay_lb in the layout reports the field and the
        // method together.
        View view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
        target.mViewB = view; mViewB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsBotbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewB = null;
        target.mLogoA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;

        // Removing the listener stops taps from reaching a holder whose views are now null.
        mViewB.setOnClickListener(null); mViewB = null;
    }
}
