/*
 * Assigns the eight view fields of a RecordBotdHolder from its row view in the constructor and
 * clears them on unbind. After unbind, the holder's bindTo would throw NullPointerException on
 * these fields.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordBotdHolder_ViewBinding implements Unbinder {
    private RecordBotdHolder target;

    @UiThread
    public RecordBotdHolder_ViewBinding(RecordBotdHolder target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field, when the id is missing from the inflated
        // layout.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        // The typed lookup casts to ImageView and fails with the field name if the view has
        // another class.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordBotdHolder target = this.target;
        // Unbinding twice throws instead of quietly returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above rejects every later call.
        this.target = null;

        // Nulling each reference stops the holder from keeping the row's views reachable.
        target.mViewA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
    }
}
