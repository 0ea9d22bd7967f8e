/*
 * Assigns the six view fields of a RecordBoteHolder from its row view and nulls them in unbind,
 * which may run only once per binding.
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

public class RecordBoteHolder_ViewBinding implements Unbinder {
    private RecordBoteHolder target;

    @UiThread
    public RecordBoteHolder_ViewBinding(RecordBoteHolder target, View source) {
        this.target = target;

        // Throws with the field name in the message if the layout lacks the id.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        // Casts the found view to ImageView and fails, naming the field, on a type mismatch.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordBoteHolder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind hits the guard above.
        this.target = null;

        target.mViewA = null;
        target.mLineA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
    }
}
