/*
 * Connects a CaryMidaHolder to its inflated row. The constructor finds the three views by id in
 * the source view and writes them into the holder's fields, and unbind later sets those fields to
 * null so the holder no longer keeps the views.
 */
package com.ixdatro.wlcshop.activity.main.carys.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.widget.common.SquareImage;
import com.ixdatro.ystxshop.R;

public class CaryMidaHolder_ViewBinding implements Unbinder {
    private CaryMidaHolder target;

    @UiThread
    public CaryMidaHolder_ViewBinding(CaryMidaHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent, naming the quoted field in its message.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mSquare = Utils.findRequiredViewAsType(source, R.id.square_ia, "field 'mSquare'", SquareImage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaryMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewA = null;
        target.mTextA = null;
        target.mSquare = null;
    }
}
