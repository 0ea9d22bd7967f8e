/*
 * Assigns the eight view fields of a RecordBotcHolder from its row view in the constructor and
 * nulls them in unbind. Each binding can be unbound only once.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordBotcHolder_ViewBinding implements Unbinder {
    private RecordBotcHolder target;

    @UiThread
    public RecordBotcHolder_ViewBinding(RecordBotcHolder target, View source) {
        this.target = target;

        // A missing id makes findRequiredView throw with the field name in the message, so a
        // layout change is caught as soon as the holder is built.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        // The typed lookup also casts to TextView and reports the field if the view is of another
        // class.
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordBotcHolder target = this.target;
        // A repeated unbind throws rather than silently returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so every later unbind hits the check above.
        this.target = null;

        target.mViewA = null;
        target.mViewD = null;
        target.mNullA = null;
        target.mLineB = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
    }
}
