/*
 * Binds CeryZwFragment's title bar, status image container, three text views and retry button, and
 * routes clicks on the back control and the retry button to the fragment's onClick. Each lookup
 * fails at bind time with its description if the id is missing from the layout. unbind nulls every
 * bound field and detaches both listeners; it throws if the bindings were already cleared.
 */
package com.ixdatro.ystxshop.frager.cery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CeryZwFragment_ViewBinding implements Unbinder {
    private CeryZwFragment target;

    private View barLbView;
    private View btnBdView;

    @UiThread
    public CeryZwFragment_ViewBinding(final CeryZwFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // Clicks pass through a debouncing listener, so a double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bd, "field 'mBtnBd' and method 'onClick'");
        // The retry button is needed both as a Button field and as a click target; castView checks
        // the type and fails with this description if the view is not a Button.
        target.mBtnBd = Utils.castView(view, R.id.btn_bd, "field 'mBtnBd'", Button.class);
        btnBdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CeryZwFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated call hits the check above.
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewB = null;
        target.mNullE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextJ = null;
        target.mBtnBd = null;

        // Detaching both listeners drops their references to the fragment, which the anonymous
        // listeners capture.
        barLbView.setOnClickListener(null);
        barLbView = null;
        btnBdView.setOnClickListener(null);
        btnBdView = null;
    }
}
