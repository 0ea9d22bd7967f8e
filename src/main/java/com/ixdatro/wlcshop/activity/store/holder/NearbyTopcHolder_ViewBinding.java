/*
 * Wires the seven view fields of NearbyTopcHolder from a row view, and clears them again. The
 * constructor looks up each id in the source view and assigns it straight into the holder's
 * fields. unbind nulls those fields, and it may run only once per binding.
 */
package com.ixdatro.wlcshop.activity.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class NearbyTopcHolder_ViewBinding implements Unbinder {
    private NearbyTopcHolder target;

    @UiThread
    public NearbyTopcHolder_ViewBinding(NearbyTopcHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is not in the source view, and the quoted field name
        // is used in that error message.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        // The AsType variant also casts the found view to the given class, so ImageView and
        // TextView fields get correctly typed views.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyTopcHolder target = this.target;
        // A second unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so this binding cannot act on the
        // holder again even though the local copy is still in use.
        this.target = null;

        target.mViewB = null;
        target.mViewE = null;
        target.mLogoA = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;
    }
}
