/*
 * Fills WalletTopaHolder with its root layout and eight TextViews found by id. Six layouts
 * (lay_lf, lay_lg, lay_ld, lay_le, lay_lh, lay_li) are hooked to the holder's single onClick
 * through debounced listeners. Those layouts are kept only here, not in the holder, so that unbind
 * can detach their listeners; the text views and the root are stored in the holder, and unbind
 * nulls them again. The holder has no base binding, so this class implements Unbinder directly and
 * its unbind is the whole teardown. The lookups run in order, so a missing id stops construction
 * part way, with the earlier fields already set.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of WalletTopaHolder (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class WalletTopaHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind and is null afterwards, which makes a second unbind throw.
     */
    private WalletTopaHolder target;

    /**
     * One field per clickable layout, kept only to remove its listener on unbind.
     */
    private View viewLayLf;
    private View viewLayLg;
    private View viewLayLd;
    private View viewLayLe;
    private View viewLayLh;
    private View viewLayLi;

    @UiThread
    public WalletTopaHolder_ViewBinding(final WalletTopaHolder target, View source) {
        // Only the holder is kept; the source view is used for the lookups and is not stored.
        this.target = target;

        View view;
        // The ids pair with the fields as written: txt_tc to txt_tj fill the eight text fields in
        // order, so changing either side changes which text lands in which field.
        target.mRootView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mRootView'");
        target.mTotalMoneyText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTotalMoneyText'", TextView.class);
        target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mMoneyText'", TextView.class);
        target.mIntegralText = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mIntegralText'", TextView.class);
        target.mCommissionDistText = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mCommissionDistText'", TextView.class);
        target.mMoneyDjText = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mMoneyDjText'", TextView.class);
        target.mRedText = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mRedText'", TextView.class);
        target.mCommissionGroupText = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mCommissionGroupText'", TextView.class);
        target.mSupplementText = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mSupplementText'", TextView.class);
        // All six layouts call the same onClick, so it can tell them apart only by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        viewLayLf = view;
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
        view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        viewLayLd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        viewLayLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
        viewLayLh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_li, "method 'onClick'");
        viewLayLi = view;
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
        WalletTopaHolder target = this.target;
        // A second unbind throws here rather than touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTotalMoneyText = null;
        target.mMoneyText = null;
        target.mIntegralText = null;
        target.mCommissionDistText = null;
        target.mMoneyDjText = null;
        target.mRedText = null;
        target.mCommissionGroupText = null;
        target.mSupplementText = null;

        // Each listener is removed before its field is cleared; clearing the field first would
        // leave the listener on the view with no way to reach it here.
        viewLayLf.setOnClickListener(null);
        viewLayLf = null;
        viewLayLg.setOnClickListener(null);
        viewLayLg = null;
        viewLayLd.setOnClickListener(null);
        viewLayLd = null;
        viewLayLe.setOnClickListener(null);
        viewLayLe = null;
        viewLayLh.setOnClickListener(null);
        viewLayLh = null;
        viewLayLi.setOnClickListener(null);
        viewLayLi = null;
    }
}
