/*
 * Connects GoldTopaHolder's annotated fields to views in its layout and routes lay_lc clicks to
 * the holder's onClick. The constructor does every lookup at once. unbind undoes them and may run
 * only once per binding.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoldTopaHolder_ViewBinding implements Unbinder {
    private GoldTopaHolder target;

    /**
     * Kept so that unbind can remove the click listener set on lay_lc.
     */
    private View view2131689635;

    @UiThread
    public GoldTopaHolder_ViewBinding(GoldTopaHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source, with the quoted description in
        // the message, so a layout lacking any of these ids fails at construction.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        View view;
        view = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC' and method 'onClick'");
        target.mViewC = view;
        view2131689635 = view;
        // The debouncing listener filters out rapid repeat taps before forwarding the click to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLogoF = Utils.findRequiredViewAsType(source, R.id.img_if, "field 'mLogoF'", ImageView.class);
        target.mLogoG = Utils.findRequiredViewAsType(source, R.id.img_ig, "field 'mLogoG'", ImageView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mViewC = null;
        target.mLogoF = null;
        target.mLogoG = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;
        target.mTextK = null;

        view2131689635.setOnClickListener(null);
        view2131689635 = null;
    }
}
