/*
 * Links a RecordTopcHolder to its row: the constructor stores four views found by id, and unbind
 * nulls them. The constructor must run before bindTo reads the fields, and a second unbind throws.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordTopcHolder_ViewBinding implements Unbinder {

    private RecordTopcHolder target;

    @UiThread
    public RecordTopcHolder_ViewBinding(RecordTopcHolder target, View source) {
        this.target = target;

        target.mContentView = Utils.findRequiredView(source, R.id.lay_la, "field 'mContentView'");
        // lay_ld is looked up as a plain View, because bindTo only changes its visibility.
        target.mDetailView = Utils.findRequiredView(source, R.id.lay_ld, "field 'mDetailView'");
        target.mValueText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mValueText'", TextView.class);
        target.mConvertedText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mConvertedText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordTopcHolder target = this.target;
        // target is null only after an earlier unbind, so the exception exposes a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mDetailView = null;
        target.mValueText = null;
        target.mConvertedText = null;
    }
}
