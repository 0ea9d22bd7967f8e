/*
 * Connects a BankTopbHolder to its inflated item view. The constructor looks up each required view
 * by id, stores it in the holder's fields, and sends clicks on the card body and on the extra text
 * to the holder's onClick. unbind reverses all of this and can run only once per binding.
 */
package com.ixdatro.ystxshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BankTopbHolder_ViewBinding implements Unbinder {
    private BankTopbHolder target;

    /**
     * Kept here so unbind can still detach the click listeners after the holder's fields are
     * nulled.
     */
    private View viewLayE;
    private View viewTxtE;

    @UiThread
    public BankTopbHolder_ViewBinding(final BankTopbHolder target, View source) {
        this.target = target;

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");

        View view;
        // findRequiredView throws if the id is absent, so the item layout must contain every id
        // bound here.
        view = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE' and method 'onClick'");
        target.mViewE = view;
        viewLayE = view;
        // A debouncing listener ignores a second tap that comes right after the first, so a quick
        // double tap does not open YalletActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");

        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.txt_te, "field 'mTextE' and method 'onClick'");
        // castView checks that txt_te really is a TextView before it is assigned.
        target.mTextE = Utils.castView(view, R.id.txt_te, "field 'mTextE'", TextView.class);
        viewTxtE = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);

        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);

        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankTopbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second unbind fails at the check above
        // instead of touching nulled views.
        this.target = null;

        target.mViewB = null;
        target.mViewE = null;
        target.mNullA = null;

        target.mLogoB = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;

        viewLayE.setOnClickListener(null);
        viewLayE = null;

        viewTxtE.setOnClickListener(null);
        viewTxtE = null;
    }
}
