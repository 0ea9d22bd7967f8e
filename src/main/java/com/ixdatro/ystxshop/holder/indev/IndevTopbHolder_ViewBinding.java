/*
 * Binds IndevTopbHolder's two section containers, four sort tabs and category grid from its
 * layout, and sends taps on each tab to the holder's onClick. Each tab is looked up as a plain
 * View, kept in its own field for unbind, then cast to TextView for the holder. unbind nulls the
 * holder's fields and target, then removes the four tab listeners, and it can succeed only once.
 */
package com.ixdatro.ystxshop.holder.indev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class IndevTopbHolder_ViewBinding implements Unbinder {

    private IndevTopbHolder target;

    /**
     * These are kept apart from the holder's fields so that unbind can still reach the tab views
     * after nulling those fields.
     */
    private View viewTa, viewTb, viewTc, viewTd;

    @UiThread
    public IndevTopbHolder_ViewBinding(final IndevTopbHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");

        View viewA;
        viewA = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
        // castView checks that the found view is a TextView and fails with the field name if it is
        // not.
        target.mTextA = Utils.castView(viewA, R.id.txt_ta, "field 'mTextA'", TextView.class);
        viewTa = viewA;
        // All four tabs share one onClick, and the holder tells them apart by view id. The
        // debouncing listener filters rapid repeated taps.
        viewA.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View viewB;
        viewB = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        target.mTextB = Utils.castView(viewB, R.id.txt_tb, "field 'mTextB'", TextView.class);
        viewTb = viewB;
        viewB.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View viewC;
        viewC = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC' and method 'onClick'");
        target.mTextC = Utils.castView(viewC, R.id.txt_tc, "field 'mTextC'", TextView.class);
        viewTc = viewC;
        viewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View viewD;
        viewD = Utils.findRequiredView(source, R.id.txt_td, "field 'mTextD' and method 'onClick'");
        target.mTextD = Utils.castView(viewD, R.id.txt_td, "field 'mTextD'", TextView.class);
        viewTd = viewD;
        viewD.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndevTopbHolder target = this.target;
        // A second call fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mGridA = null;

        // Detaching the listeners drops their captured reference to the holder.
        viewTa.setOnClickListener(null);
        viewTa = null;

        viewTb.setOnClickListener(null);
        viewTb = null;

        viewTc.setOnClickListener(null);
        viewTc = null;

        viewTd.setOnClickListener(null);
        viewTd = null;
    }
}
