/*
 * Fills FooterHolder's view fields from an inflated item view and clears them again. The
 * constructor looks up each of the ten ids under the given view and stores the result in the
 * matching field. unbind then nulls the same ten fields and may succeed only once.
 */
package com.ixdatro.ystxshop.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FooterHolder_ViewBinding implements Unbinder {
    private FooterHolder target;

    @UiThread
    public FooterHolder_ViewBinding(FooterHolder FooterHolder, View view) {
        this.target = FooterHolder;

        FooterHolder.mViewA = Utils.findRequiredView(view, R.id.lay_la, "field 'mViewA'");
        FooterHolder.mViewC = Utils.findRequiredView(view, R.id.lay_lc, "field 'mViewC'");

        FooterHolder.mNullF = Utils.findRequiredView(view, R.id.lay_nf, "field 'mNullF'");
        FooterHolder.mNullG = Utils.findRequiredView(view, R.id.lay_ng, "field 'mNullG'");
        FooterHolder.mNullH = Utils.findRequiredView(view, R.id.lay_nh, "field 'mNullH'");
        FooterHolder.mNullI = Utils.findRequiredView(view, R.id.lay_ni, "field 'mNullI'");
        FooterHolder.mNullK = Utils.findRequiredView(view, R.id.lay_nk, "field 'mNullK'");

        FooterHolder.mTextA = Utils.findRequiredViewAsType(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
        FooterHolder.mTextB = Utils.findRequiredViewAsType(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        FooterHolder.mTextH = Utils.findRequiredViewAsType(view, R.id.txt_th, "field 'mTextH'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FooterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewC = null;

        target.mNullF = null;
        target.mNullG = null;
        target.mNullH = null;
        target.mNullI = null;
        target.mNullK = null;

        target.mTextA = null;
        target.mTextB = null;
        target.mTextH = null;
    }
}
