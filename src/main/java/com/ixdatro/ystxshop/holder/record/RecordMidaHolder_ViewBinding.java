/*
 * Assigns the five view fields of a RecordMidaHolder from its row view in the constructor and
 * nulls them on unbind. After that, bindTo on the holder would throw NullPointerException.
 */
package com.ixdatro.ystxshop.holder.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordMidaHolder_ViewBinding implements Unbinder {
    private RecordMidaHolder target;

    @UiThread
    public RecordMidaHolder_ViewBinding(RecordMidaHolder target, View source) {
        this.target = target;

        // findRequiredView throws, with the field name in the message, if lay_lc is missing from
        // the layout.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        // Casts the view to TextView and fails, naming the field, if it has another class.
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordMidaHolder target = this.target;
        // Guards against a double unbind by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so every later unbind is rejected above.
        this.target = null;

        target.mViewC = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
    }
}
