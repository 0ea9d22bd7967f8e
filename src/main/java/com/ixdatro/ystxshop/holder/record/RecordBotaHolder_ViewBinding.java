/*
 * Assigns the ten view fields of a RecordBotaHolder from its row view, once in the constructor,
 * and nulls them all on unbind. After unbind, bindTo on that holder would throw
 * NullPointerException, because it calls methods on these fields directly.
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

public class RecordBotaHolder_ViewBinding implements Unbinder {
    private RecordBotaHolder target;

    @UiThread
    public RecordBotaHolder_ViewBinding(RecordBotaHolder target, View source) {
        this.target = target;

        // Each lookup throws with the field name in the message if the id is absent, so a layout
        // mismatch shows up as soon as the holder is created.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        // The typed lookup casts to ImageView or TextView and fails, naming the field, if the view
        // in the layout is of another class.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordBotaHolder target = this.target;
        // Guards against unbinding twice. The second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above catches every later call.
        this.target = null;

        // Nulling each reference stops the holder from keeping the row's views reachable through
        // its fields.
        target.mViewB = null;
        target.mLineA = null;
        target.mLogoA = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;
    }
}
