/*
 * Connects a CashNulaHolder to its layout. It fills one layout view and four text fields by id,
 * and it sends clicks on five more views to the holder's onClick. Those five views are kept so
 * that unbind can detach their listeners after nulling the holder's fields. unbind works once, and
 * a second call throws because the target is already cleared.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CashNulaHolder_ViewBinding implements Unbinder {
    private CashNulaHolder target;
    /**
     * These five fields exist only so unbind can clear the listeners. None of them is a field on
     * the holder.
     */
    private View viewLd;
    private View viewLe;
    private View viewLf;
    private View viewTc;
    private View viewTd;

    @UiThread
    public CashNulaHolder_ViewBinding(final CashNulaHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the layout lacks the id. The text
        // lookups also check that the view is a TextView.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        // The click-only views are found by id without being cast, since the holder never stores
        // them.
        viewLd = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        // Every listener forwards to the same onClick, which tells the views apart by id.
        viewLd.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewLe = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        viewLe.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewLf = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        viewLf.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTc = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
        viewTc.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTd = Utils.findRequiredView(source, R.id.txt_td, "method 'onClick'");
        viewTd.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashNulaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewA = null;
        target.mTextB = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        // Detaching each listener releases the listener's reference to the target.
        this.viewLd.setOnClickListener(null);
        this.viewLd = null;
        this.viewLe.setOnClickListener(null);
        this.viewLe = null;
        this.viewLf.setOnClickListener(null);
        this.viewLf = null;
        this.viewTc.setOnClickListener(null);
        this.viewTc = null;
        this.viewTd.setOnClickListener(null);
        this.viewTd = null;
    }
}
