/*
 * Looks up the four views of an InventTopaHolder by id and assigns them to its fields; unbind
 * nulls them and the stored holder, and a second unbind throws IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.index.holder.invent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.CountVentView;

public class InventTopaHolder_ViewBinding implements Unbinder {

    private InventTopaHolder target;

    @UiThread
    public InventTopaHolder_ViewBinding(InventTopaHolder target, View source) {
        this.target = target;
        // findRequiredView throws when lay_lc is absent from source, so a missing id fails at
        // binding time.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        // The lookup also checks the class, so a time_cv that is not a CountVentView fails here.
        target.mTimeM = Utils.findRequiredViewAsType(source, R.id.time_cv, "field 'mTimeM'", CountVentView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewC = null;
        target.mLogoA = null;
        target.mTextB = null;
        target.mTimeM = null;
    }

}
