/*
 * Assigns MakeTopcHolder's annotated view fields by looking up their ids in the inflated item
 * view, and clears those fields again on unbind.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MakeTopcHolder_ViewBinding implements Unbinder {
    private MakeTopcHolder target;

    /**
     * findRequiredView throws if an id is absent from source, naming the field in the message; the
     * AsType variants also check that the view has the expected class.
     */
    @UiThread
    public MakeTopcHolder_ViewBinding(MakeTopcHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeTopcHolder target = this.target;
        // Nulling target before the fields means a second unbind call fails with this exception
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;
        target.mViewD = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mLinearLa = null;
    }
}
