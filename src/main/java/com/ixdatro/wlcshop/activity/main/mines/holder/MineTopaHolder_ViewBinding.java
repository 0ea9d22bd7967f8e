package com.ixdatro.wlcshop.activity.main.mines.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of MineTopaHolder (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class MineTopaHolder_ViewBinding implements Unbinder {
    private MineTopaHolder target;

    private View view2131689632;
    private View view2131689641;
    private View view2131689636;
    private View view2131689637;
    private View view2131689666;
    private View view2131689667;
    private View view2131689668;
    private View view2131689681;
    private View view2131689688;
    private View view2131689690;
    private View view2131689692;
    private View view2131689811;

    @UiThread
    public MineTopaHolder_ViewBinding(final MineTopaHolder target, View source) {
        this.target = target;

        View view;
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextT = Utils.findRequiredViewAsType(source, R.id.txt_tt, "field 'mTextT'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
        target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
        target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
        target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
        target.mTextQ = Utils.findRequiredViewAsType(source, R.id.txt_tq, "field 'mTextQ'", TextView.class);
        target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
        view = Utils.findRequiredView(source, 2131689632, "method 'onClick'");
        view2131689632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689641, "method 'onClick'");
        view2131689641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689636, "method 'onClick'");
        view2131689636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689637, "method 'onClick'");
        view2131689637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689666, "method 'onClick'");
        view2131689666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689667, "method 'onClick'");
        view2131689667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689668, "method 'onClick'");
        view2131689668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689681, "method 'onClick'");
        view2131689681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689688, "method 'onClick'");
        view2131689688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689690, "method 'onClick'");
        view2131689690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689692, "method 'onClick'");
        view2131689692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131689811, "method 'onClick'");
        view2131689811 = view;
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
        MineTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogoA = null;
        target.mTextA = null;
        target.mTextC = null;
        target.mTextT = null;
        target.mTextF = null;
        target.mTextH = null;
        target.mTextJ = null;
        target.mTextL = null;
        target.mTextN = null;
        target.mTextO = null;
        target.mTextP = null;
        target.mTextQ = null;
        target.mTextR = null;

        view2131689632.setOnClickListener(null);
        view2131689632 = null;
        view2131689641.setOnClickListener(null);
        view2131689641 = null;
        view2131689636.setOnClickListener(null);
        view2131689636 = null;
        view2131689637.setOnClickListener(null);
        view2131689637 = null;
        view2131689666.setOnClickListener(null);
        view2131689666 = null;
        view2131689667.setOnClickListener(null);
        view2131689667 = null;
        view2131689668.setOnClickListener(null);
        view2131689668 = null;
        view2131689681.setOnClickListener(null);
        view2131689681 = null;
        view2131689688.setOnClickListener(null);
        view2131689688 = null;
        view2131689690.setOnClickListener(null);
        view2131689690 = null;
        view2131689692.setOnClickListener(null);
        view2131689692 = null;
        view2131689811.setOnClickListener(null);
        view2131689811 = null;
    }
}
