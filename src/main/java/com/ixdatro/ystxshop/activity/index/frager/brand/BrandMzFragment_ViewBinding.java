/*
 * Connects BrandMzFragment to its layout: it finds the bar, title and background views by id,
 * assigns them to the fragment's fields and routes clicks on bar_la to onClick. unbind undoes all
 * of this.
 */
package com.ixdatro.ystxshop.activity.index.frager.brand;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class BrandMzFragment_ViewBinding extends BaseRecyFragment_ViewBinding {

    private BrandMzFragment target;

    private View barLaView;

    @UiThread
    public BrandMzFragment_ViewBinding(final BrandMzFragment mTarget, View source) {
        super(mTarget, source);
        target = mTarget;
        // Each lookup throws if the id is missing from the layout, and the message names the field
        // it was for.
        mTarget.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        mTarget.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        mTarget.mBankLa = Utils.findRequiredView(source, R.id.bank_la, "field 'mBankLa'");
        barLaView = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks before calling onClick.
        barLaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mTarget.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BrandMzFragment mTarget = target;
        // A second unbind throws, because target is set to null on the first call.
        if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        mTarget.mBarNb = null;
        mTarget.mTitle = null;
        mTarget.mBankLa = null;

        barLaView.setOnClickListener(null);
        barLaView = null;

        // The base class clears its bindings after this class clears its own.
        super.unbind();
    }
}
