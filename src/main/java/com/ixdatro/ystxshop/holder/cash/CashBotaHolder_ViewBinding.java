/*
 * Wires CashBotaHolder's Butter Knife fields and click handlers. The constructor looks up each
 * bound id in the inflated source view and assigns it to the holder's field. It then attaches
 * debouncing listeners to lay_le, lay_lf and lay_lg that forward to the holder's onClick. unbind
 * reverses both steps and may run only once per binding, since a second call finds target null and
 * throws.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class CashBotaHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null to mark the binding as cleared.
     */
    private CashBotaHolder target;

    /**
     * Click views are kept so unbind can remove the listeners attached to them.
     */
    private View viewLe;
    private View viewLf;
    private View viewLg;

    @UiThread
    public CashBotaHolder_ViewBinding(final CashBotaHolder target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted field name when the id is absent, so the layout
        // must contain every bound id.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        // findRequiredViewAsType also casts the view to the given class and fails if it is of
        // another type.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);

        viewLe = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        // The debouncing listener drops a click that follows one already handled before the main
        // thread re-enables clicks, so a fast double tap reaches onClick once.
        viewLe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that onClick can switch on its id.
                target.onClick(v);
            }
        });

        viewLf = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        viewLf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewLg = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
        viewLg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashBotaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later unbind call hits the guard above.
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mGridA = null;

        // Listeners are removed before the references are dropped, so the views stop forwarding
        // clicks to the holder.
        viewLe.setOnClickListener(null);
        viewLe = null;
        viewLf.setOnClickListener(null);
        viewLf = null;
        viewLg.setOnClickListener(null);
        viewLg = null;
    }
}
