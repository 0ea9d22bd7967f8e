/*
 * Connects a YotoMidaHolder to its inflated views and sends clicks from five views to the holder's
 * onClick, then undoes all of it in unbind. The constructor looks up each view by id and writes
 * four of them into the holder's fields. It keeps the five click views in its own fields, because
 * unbind needs them to detach the listeners. unbind works once per binding; after that the target
 * is null and any later call throws.
 */
package com.ixdatro.ystxshop.holder.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.AutoTextView;
import com.ixdatro.ystxshop.widget.MZBannerView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class YotoMidaHolder_ViewBinding implements Unbinder {
    private YotoMidaHolder target;

    /**
     * Only the views that get click listeners are stored here, so unbind can later set their
     * listeners to null.
     */
    private View viewBarLb;
    private View viewTxtTc;
    private View viewTxtTd;
    private View viewTxtTe;
    private View viewTxtTf;

    @UiThread
    public YotoMidaHolder_ViewBinding(final YotoMidaHolder target, View source) {
        this.target = target;

        // Utils.findRequiredView throws if the id is absent from source, so a layout missing any
        // of these ids fails when the binding is constructed, not later when a field is used.
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mAutoA = Utils.findRequiredViewAsType(source, R.id.txt_ua, "field 'mAutoA'", AutoTextView.class);
        target.mBannerM = Utils.findRequiredViewAsType(source, R.id.banner_mz, "field 'mBannerM'", MZBannerView.class);
        target.mGridN = Utils.findRequiredViewAsType(source, R.id.grid_na, "field 'mGridN'", NoScrollGridView.class);
        // The description string names the bound member, and ButterKnife puts it in its error
        // message when the view is missing.
        viewBarLb = Utils.findRequiredView(source, R.id.bar_lb, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a quick double tap calls onClick once. All five views share the one
        // onClick, which has to tell them apart by view id.
        viewBarLb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTxtTc = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
        viewTxtTc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTxtTd = Utils.findRequiredView(source, R.id.txt_td, "method 'onClick'");
        viewTxtTd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTxtTe = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
        viewTxtTe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTxtTf = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
        viewTxtTf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and then nulled before any clearing, so a second unbind
        // sees null and throws instead of clearing twice.
        YotoMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewD = null;
        target.mAutoA = null;
        target.mBannerM = null;
        target.mGridN = null;

        // The listeners capture target, so removing them stops the views from calling into the
        // holder after unbinding.
        viewBarLb.setOnClickListener(null);
        viewBarLb = null;
        viewTxtTc.setOnClickListener(null);
        viewTxtTc = null;
        viewTxtTd.setOnClickListener(null);
        viewTxtTd = null;
        viewTxtTe.setOnClickListener(null);
        viewTxtTe = null;
        viewTxtTf.setOnClickListener(null);
        viewTxtTf = null;
    }
}
