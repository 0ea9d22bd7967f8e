/*
 * Connects a MoneyMidaHolder to the five views that bindTo writes. The constructor looks each one
 * up by id in the row view and stores it in the holder; unbind clears them again. No click
 * listeners are set for this holder.
 */
package com.ixdatro.ystxshop.activity.wallet.holder.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MoneyMidaHolder_ViewBinding implements Unbinder {

    private MoneyMidaHolder target;

    /**
     * Must run on the UI thread; each lookup throws if its id is absent, and
     * findRequiredViewAsType also fails if the view is not a TextView.
     */
    @UiThread
    public MoneyMidaHolder_ViewBinding(MoneyMidaHolder target, View source) {
        this.target = target;

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    }

    /**
     * The first call nulls the holder's view fields; a repeat call throws because target was
     * already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MoneyMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextI = null;
    }
}
