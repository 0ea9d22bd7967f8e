/*
 * Wires TeamNulaHolder's six view fields from its inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the view to the target, and unbind nulls the
 * same fields so the holder stops pointing at the views.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.ixdatro.ystxshop.R;

public class TeamNulaHolder_ViewBinding implements Unbinder {

    private TeamNulaHolder target;

    @UiThread
    public TeamNulaHolder_ViewBinding(TeamNulaHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout, and the typed variant
        // also checks the view's class. A layout missing any of these ids therefore fails at
        // binding time rather than later in bindTo.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mProBar = Utils.findRequiredViewAsType(source, R.id.pro_mp, "field 'mProBar'", MagicProgressCircle.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TeamNulaHolder target = this.target;
        // A second unbind call throws because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mProBar = null;
    }

}
