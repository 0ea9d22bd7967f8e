/*
 * Links a RecordTopaHolder to its inflated row: the constructor looks up seven views by id and
 * stores them in the holder's fields, and unbind sets those fields back to null. The constructor
 * has to run before bindTo reads any field. unbind works once per instance, because it drops its
 * target reference.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordTopaHolder_ViewBinding implements Unbinder {

    private RecordTopaHolder target;

    @UiThread
    public RecordTopaHolder_ViewBinding(RecordTopaHolder target, View source) {
        this.target = target;

        // findRequiredView fails when source lacks the id, so a layout missing one of these views
        // fails here at construction instead of later inside bindTo.
        target.mContentView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mContentView'");
        target.mDivider = Utils.findRequiredView(source, R.id.lay_na, "field 'mDivider'");

        // The typed lookup also casts the found view, so each of these ids must point at a
        // TextView in next_mida.
        target.mDescText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mDescText'", TextView.class);
        target.mAmountText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mAmountText'", TextView.class);
        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTypeText'", TextView.class);
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mStatusText'", TextView.class);
        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTimeText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordTopaHolder target = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the holder's fields are null, and any bindTo on the same holder would
        // fail on the first view it touches.
        target.mContentView = null;
        target.mDivider = null;

        target.mDescText = null;
        target.mAmountText = null;
        target.mTypeText = null;
        target.mStatusText = null;
        target.mTimeText = null;
    }
}
