/*
 * Wires IntegralMidbHolder to its inflated row. Each annotated view is found by id and assigned to
 * the holder's field, and lay_ld and lay_lc get listeners that forward clicks to the holder's
 * onClick. unbind, allowed once, nulls those fields and detaches both listeners.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IntegralMidbHolder_ViewBinding implements Unbinder {

    private IntegralMidbHolder target;

    /**
     * Stored only so unbind can remove the click listeners; the holder has no field for lay_lc.
     */
    private View view2131689635;
    private View view2131689640;

    @UiThread
    public IntegralMidbHolder_ViewBinding(final IntegralMidbHolder target, View source) {

        this.target = target;

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");

        // One lookup serves both the mViewD field and the right-side click.
        view2131689640 = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
        target.mViewD = view2131689640;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap posts one event instead of two.
        view2131689640.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");

        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);

        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);

        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);

        view2131689635 = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
        view2131689635.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        IntegralMidbHolder target = this.target;

        // A null target means the bindings were already cleared, so a second unbind fails loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mViewB = null;
        target.mViewD = null;

        target.mNullA = null;

        target.mLogoB = null;
        target.mLogoC = null;

        target.mTextB = null;
        target.mTextC = null;

        target.mTextE = null;
        target.mTextF = null;

        // Removing the listeners breaks the link from the views back to the holder.
        view2131689640.setOnClickListener(null);
        view2131689640 = null;
        view2131689635.setOnClickListener(null);
        view2131689635 = null;
    }
}
