/*
 * Assigns MineMidaHolder's view fields from its inflated layout and later clears them, as
 * ButterKnife's Unbinder contract expects. The constructor looks up each id under source and
 * writes the view straight into the holder's package-visible fields. The ids and types here must
 * therefore match the @BindView declarations in MineMidaHolder. unbind drops the target and every
 * view reference, and may run only once.
 */
package com.ixdatro.wlcshop.activity.main.mines.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * 描述 常用功能 viewBinding
 */
public class MineMidaHolder_ViewBinding implements Unbinder {

    private MineMidaHolder target;

    @UiThread
    public MineMidaHolder_ViewBinding(MineMidaHolder target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException naming the quoted field when the id is
        // absent from source, so a layout missing one of these views fails at bind time instead of
        // later with a null field.
        target.mViewM = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewM'");
        target.mViewA = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewC'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewD'");

        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");

        // The AsType variant also casts the found view to the given class and fails if it is of
        // another type.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
        target.mLogoD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLogoD'", ImageView.class);

        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineMidaHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing mirrors the constructor one for one; a field added there must also be nulled
        // here.
        target.mViewM = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mViewC = null;
        target.mViewD = null;
        target.mLineA = null;

        target.mLogoA = null;
        target.mLogoB = null;
        target.mLogoC = null;
        target.mLogoD = null;

        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
    }
}
