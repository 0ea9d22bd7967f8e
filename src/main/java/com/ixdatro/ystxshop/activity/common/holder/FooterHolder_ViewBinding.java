/*
 * Connects FooterHolder's annotated fields to views in its inflated row, and later disconnects
 * them. The constructor looks up every id under source and assigns it to the matching field, so it
 * must run before bindTo touches any view. unbind clears those fields and can succeed only once
 * per binding object.
 */
package com.ixdatro.ystxshop.activity.common.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FooterHolder_ViewBinding implements Unbinder {

    /**
     * Kept so unbind knows which holder to clear; it becomes null once unbind has run.
     */
    private FooterHolder target;

    /**
     * The constructor reads and assigns views, so it is marked for calling on the UI thread.
     */
    @UiThread
    public FooterHolder_ViewBinding(FooterHolder target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the quoted field if the id is
        // absent under source. A layout missing any of these ids therefore fails here rather than
        // later in bindTo.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
        target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
        target.mNullE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
        target.mNullF = Utils.findRequiredView(source, R.id.lay_nf, "field 'mNullF'");
        target.mNullG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mNullG'");
        target.mNullH = Utils.findRequiredView(source, R.id.lay_nh, "field 'mNullH'");
        target.mNullI = Utils.findRequiredView(source, R.id.lay_ni, "field 'mNullI'");
        target.mNullJ = Utils.findRequiredView(source, R.id.lay_nj, "field 'mNullJ'");
        target.mNullK = Utils.findRequiredView(source, R.id.lay_nk, "field 'mNullK'");

        // The typed lookup also casts the found view, and fails if the view under txt_ta or txt_tb
        // is not a TextView.
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        FooterHolder target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field is null, so a later bindTo on the same holder would throw
        // NullPointerException.
        target.mViewA = null;
        target.mViewB = null;

        target.mNullA = null;
        target.mNullB = null;
        target.mNullC = null;
        target.mNullD = null;
        target.mNullE = null;
        target.mNullF = null;
        target.mNullG = null;
        target.mNullH = null;
        target.mNullI = null;
        target.mNullJ = null;
        target.mNullK = null;

        target.mTextA = null;
        target.mTextB = null;
    }
}
