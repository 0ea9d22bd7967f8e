/*
 * Wires an InventMidaHolder to its row view: the constructor finds each view by id and stores it
 * in the holder's matching field, and unbind drops those references again. Binding must come
 * before bindTo, which uses every one of these fields.
 */
package com.ixdatro.ystxshop.activity.index.holder.invent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class InventMidaHolder_ViewBinding implements Unbinder {

    /**
     * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private InventMidaHolder target;

    @UiThread
    public InventMidaHolder_ViewBinding(InventMidaHolder target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException naming the field when the id is absent
        // from source, so a layout lacking any of these ids fails here rather than during bindTo.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
        // The AsType variant also checks the view's class, failing if img_ib is not an ImageView.
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mProBar = Utils.findRequiredViewAsType(source, R.id.pro_ba, "field 'mProBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventMidaHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewB = null;
        target.mNullB = null;
        target.mNullC = null;
        target.mLogoB = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextI = null;
        target.mProBar = null;
    }

}
