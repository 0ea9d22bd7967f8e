/*
 * Links a RecordTopdHolder to its row: the constructor stores three views found by id, and unbind
 * nulls them. The constructor must run before bindTo reads the fields.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordTopdHolder_ViewBinding implements Unbinder {

    private RecordTopdHolder target;

    @UiThread
    public RecordTopdHolder_ViewBinding(RecordTopdHolder target, View source) {
        this.target = target;

        target.mContentView = Utils.findRequiredView(source, R.id.lay_la, "field 'mContentView'");
        // lay_ld is looked up as a plain View, because the holder only sets a click listener on
        // it.
        target.mActionView = Utils.findRequiredView(source, R.id.lay_ld, "field 'mActionView'");
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTitleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordTopdHolder target = this.target;
        // A second unbind throws here, because the first call cleared target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mContentView = null;
        target.mActionView = null;
        target.mTitleText = null;
    }
}
