/*
 * Fills WalletNextActivity's view fields from its layout and puts one debounced listener on each
 * of four views (bar_tb, bank_ba, bar_la, lay_lg). Each listener calls the same target.onClick,
 * which therefore has to tell the clicks apart by the view it receives. The base recycler binding
 * looks up its views before these lookups, and its unbind runs after this class has cleared its
 * own fields and listeners. The references to the clickable views are kept only so that unbind can
 * detach their listeners.
 */
package com.ixdatro.wlcshop.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of WalletNextActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class WalletNextActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private WalletNextActivity target;

    private View viewBankBa;
    private View viewBarLa;
    private View viewBarTb;
    private View viewLayLg;

    @UiThread
    public WalletNextActivity_ViewBinding(WalletNextActivity target) {
        // Uses the window's decor view as the search root, which is only filled once the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletNextActivity_ViewBinding(final WalletNextActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        // bar_tb is both a field and a click target, so it is looked up once, cast to TextView for
        // mBarTb and then given the listener.
        view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
        target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
        viewBarTb = view;
        // After one click the debouncing listener ignores further clicks, on any view bound this
        // way, until the main thread has run its queued re-enable, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        view = Utils.findRequiredView(source, R.id.bank_ba, "method 'onClick'");
        viewBankBa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
        viewLayLg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletNextActivity target = this.target;
        // A second unbind fails here instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewD = null;
        target.mViewE = null;
        target.mViewF = null;
        target.mTitle = null;
        target.mBarTb = null;
        target.mTextC = null;
        target.mBarNb = null;

        viewBankBa.setOnClickListener(null);
        viewBankBa = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewBarTb.setOnClickListener(null);
        viewBarTb = null;
        viewLayLg.setOnClickListener(null);
        viewLayLg = null;

        super.unbind();
    }
}
