/*
 * Wires BumpActivity's annotated fields and its click handler to views found by id. The
 * one-argument constructor uses the activity window's decor view as the search root. Each of six
 * clickable views gets a listener that forwards to target.onClick, which then switches on the view
 * id. unbind nulls every field and detaches those listeners, and it may run only once.
 */
package com.ixdatro.ystxshop.activity.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BumpActivity_ViewBinding implements Unbinder {
    private BumpActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View viewBarLb;
    private View viewBtnBb;
    private View viewBtnBc;
    private View viewBtnBh;
    private View viewBtnBi;
    private View viewBtnBj;

    @UiThread
    public BumpActivity_ViewBinding(BumpActivity source) {
        // The decor view holds the whole content layout, so every id below can be found from it.
        this(source, source.getWindow().getDecorView());
    }

    @UiThread
    public BumpActivity_ViewBinding(final BumpActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout, so a missing view fails
        // at bind time.
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mLayoutBank = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLayoutQualify = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLayoutBackground = Utils.findRequiredView(source, R.id.lay_lm, "field 'mViewM'");
        target.mLayoutHidden = Utils.findRequiredView(source, R.id.lay_lz, "field 'mViewZ'");
        target.mTextRealName = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextLabelD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextBankName = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextCardType = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);

        target.mEditBankNum = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditC'", EditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditD'", EditText.class);
        target.mEditCardId = Utils.findRequiredViewAsType(source, R.id.edit_ee, "field 'mEditE'", EditText.class);
        target.mEditCardTime = Utils.findRequiredViewAsType(source, R.id.edit_ef, "field 'mEditF'", EditText.class);

        target.mBtnFirst = Utils.findRequiredViewAsType(source, R.id.btn_be, "field 'mBtnBe'", Button.class);
        target.mBtnSecond = Utils.findRequiredViewAsType(source, R.id.btn_bo, "field 'mBtnBo'", Button.class);

        // The back bar and the five buttons share one handler; BumpActivity.onClick tells them
        // apart by getId.
        viewBarLb = Utils.findRequiredView(source, R.id.bar_lb, "method 'onClick'");
        // The debouncing listener drops clicks that arrive while one is still being dispatched, so
        // a quick double tap on the back bar calls finish once.
        viewBarLb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        viewBtnBb = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        viewBtnBb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        viewBtnBc = Utils.findRequiredView(source, R.id.btn_bc, "method 'onClick'");
        viewBtnBc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        viewBtnBh = Utils.findRequiredView(source, R.id.btn_bh, "method 'onClick'");
        viewBtnBh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        viewBtnBi = Utils.findRequiredView(source, R.id.btn_bi, "method 'onClick'");
        viewBtnBi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        viewBtnBj = Utils.findRequiredView(source, R.id.btn_bj, "method 'onClick'");
        viewBtnBj.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BumpActivity target = this.target;
        // target is nulled on the first call, so repeating unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarTitle = null;

        target.mLayoutBank = null;
        target.mLayoutQualify = null;
        target.mLayoutBackground = null;
        target.mLayoutHidden = null;

        target.mTextRealName = null;
        target.mTextLabelD = null;
        target.mTextBankName = null;
        target.mTextCardType = null;

        target.mEditBankNum = null;
        target.mEditPhone = null;
        target.mEditCardId = null;
        target.mEditCardTime = null;

        target.mBtnFirst = null;
        target.mBtnSecond = null;

        // Listeners are removed so the views stop holding the anonymous classes, each of which
        // refers to the activity.
        viewBarLb.setOnClickListener(null);
        viewBarLb = null;
        viewBtnBb.setOnClickListener(null);
        viewBtnBb = null;
        viewBtnBc.setOnClickListener(null);
        viewBtnBc = null;
        viewBtnBh.setOnClickListener(null);
        viewBtnBh = null;
        viewBtnBi.setOnClickListener(null);
        viewBtnBi = null;
        viewBtnBj.setOnClickListener(null);
        viewBtnBj = null;

    }
}
