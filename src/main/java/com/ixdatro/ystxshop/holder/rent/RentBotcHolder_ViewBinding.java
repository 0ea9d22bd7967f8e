/*
 * Fills RentBotcHolder's six view fields from the holder's inflated row and empties them in
 * unbind. A lookup throws if an id is absent or a text view has the wrong class, and unbind may be
 * called once only.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentBotcHolder_ViewBinding implements Unbinder {
    private RentBotcHolder target;

    @UiThread
    public RentBotcHolder_ViewBinding(RentBotcHolder target, View source) {
        this.target = target;

        // The three layout ids are taken as plain View because the holder only changes their
        // visibility or background.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
        target.mNullF = Utils.findRequiredView(source, R.id.lay_nf, "field 'mNullF'");
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentBotcHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of running over a holder that
        // has already let go of its views.
        this.target = null;

        target.mViewB = null;
        target.mNullE = null;
        target.mNullF = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
    }
}
