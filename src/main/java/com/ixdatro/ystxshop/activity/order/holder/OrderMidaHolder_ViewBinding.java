/*
 * Connects the views of one order row to OrderMidaHolder's fields and routes its clicks to the
 * holder's OnClick. The constructor looks up each id in the inflated source view and casts the
 * buttons and text views to their types, failing at once with Butter Knife's required-view error
 * when one is missing. Six clickable views get a DebouncingOnClickListener that calls
 * target.OnClick, and the same views are kept in private fields so unbind can detach their
 * listeners. unbind may run only once: it nulls the holder's fields, then clears each listener.
 */
package com.ixdatro.ystxshop.activity.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderMidaHolder_ViewBinding implements Unbinder {

    private OrderMidaHolder target;

    /**
     * Each private view holds a clickable view: viewA is lay_ld, and viewB, viewC, viewD, viewE
     * and viewF are btn_ba, btn_bb, btn_bc, lay_le and btn_bd respectively.
     */
    private View viewC;
    private View viewB;
    private View viewE;
    private View viewD;
    private View viewF;
    private View viewA;

    /**
     * Must run on the UI thread; target is final so each listener forwards to the holder it was
     * built for.
     */
    @UiThread
    public OrderMidaHolder_ViewBinding(final OrderMidaHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        // lay_le is both a holder field and a click source, so it is kept twice: in target.mViewE
        // and in viewE for unbinding.
        viewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE' and method 'OnClick'");
        target.mViewE = viewE;
        // The debouncing listener drops repeat clicks that arrive before it re-enables on the main
        // thread, so a quick double tap reaches OnClick once.
        viewE.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mLineG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mLineG'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextZ = Utils.findRequiredViewAsType(source, R.id.txt_tz, "field 'mTextZ'", TextView.class);
        viewB = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'OnClick'");
        // castView checks that the found view is a Button before assigning it.
        target.mBtnBa = Utils.castView(viewB, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        viewB.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        viewC = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'OnClick'");
        target.mBtnBb = Utils.castView(viewC, R.id.btn_bb, "field 'mBtnBb'", Button.class);
        viewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        viewD = Utils.findRequiredView(source, R.id.btn_bc, "field 'mBtnBc' and method 'OnClick'");
        target.mBtnBc = Utils.castView(viewD, R.id.btn_bc, "field 'mBtnBc'", Button.class);
        viewD.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        viewF = Utils.findRequiredView(source, R.id.btn_bd, "field 'mBtnBd' and method 'OnClick'");
        target.mBtnBd = Utils.castView(viewF, R.id.btn_bd, "field 'mBtnBd'", Button.class);
        viewF.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
        // lay_ld is bound only for its click, so it lives solely in viewA and has no holder field.
        viewA = Utils.findRequiredView(source, R.id.lay_ld, "method 'OnClick'");
        viewA.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMidaHolder target = this.target;
        // A second unbind throws, because the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the holder's fields so the holder no longer refers to the row's views.
        target.mViewA = null;
        target.mViewE = null;
        target.mNullB = null;
        target.mLineG = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextZ = null;
        target.mBtnBa = null;
        target.mBtnBb = null;
        target.mBtnBc = null;
        target.mBtnBd = null;
        target.mLinearLa = null;

        // Listeners are removed from the views themselves, since each anonymous listener keeps a
        // reference to target.
        viewE.setOnClickListener(null);
        viewE = null;
        viewB.setOnClickListener(null);
        viewB = null;
        viewC.setOnClickListener(null);
        viewC = null;
        viewD.setOnClickListener(null);
        viewD = null;
        viewF.setOnClickListener(null);
        viewF = null;
        viewA.setOnClickListener(null);
        viewA = null;
    }
}
