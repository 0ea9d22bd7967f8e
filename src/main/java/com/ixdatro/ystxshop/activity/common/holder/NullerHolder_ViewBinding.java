/*
 * Fills NullerHolder's seven annotated fields from its inflated row and clears them on unbind. A
 * lookup throws if an id is missing or if txt_ta is not a TextView, so a mismatched layout fails
 * while this object is being built.
 */
package com.ixdatro.ystxshop.activity.common.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class NullerHolder_ViewBinding implements Unbinder {

    private NullerHolder target;

    @UiThread
    public NullerHolder_ViewBinding(NullerHolder target, View source) {
        // target is saved first so unbind can find the holder. unbind nulls it before clearing the
        // fields, so calling unbind twice throws IllegalStateException.
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");

        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NullerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, a call to bindTo on the same holder would throw
        // NullPointerException at its first setVisibility.
        target.mViewA = null;
        target.mViewB = null;
        target.mViewC = null;

        target.mNullA = null;
        target.mNullB = null;
        target.mNullC = null;

        target.mTextA = null;
    }
}
