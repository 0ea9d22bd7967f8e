/*
 * Links a RecordTopbHolder to its row by storing four views found by id in its fields, and clears
 * them in unbind. The constructor must run before bindTo reads the fields, and unbind can run only
 * once per instance.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordTopbHolder_ViewBinding implements Unbinder {

    private RecordTopbHolder target;

    @UiThread
    public RecordTopbHolder_ViewBinding(RecordTopbHolder target, View source) {
        this.target = target;

        target.mContentView = Utils.findRequiredView(source, R.id.lay_la, "field 'mContentView'");
        // These three typed lookups fail unless each id resolves to a TextView in next_midb.
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNameText'", TextView.class);
        target.mCashText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mCashText'", TextView.class);
        target.mRentText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mRentText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordTopbHolder target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mNameText = null;
        target.mCashText = null;
        target.mRentText = null;
    }
}
