/*
 * Attaches LevelTopbHolder's six view fields to views found by id in the item view. The image, the
 * three text views and the button are also checked against their expected types. On unbind, all
 * six fields are set back to null so the holder no longer refers to the views. The constructor is
 * annotated to run on the UI thread.
 */
package com.ixdatro.wlcshop.activity.level.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class LevelTopbHolder_ViewBinding implements Unbinder {

    private LevelTopbHolder target;

    @UiThread
    public LevelTopbHolder_ViewBinding(LevelTopbHolder target, View source) {
        this.target = target;
        // mViewA is declared as a plain View, so this lookup checks only that the id exists and
        // does no type check.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        // If R.id.btn_ba exists but is not a Button, the typed lookup throws instead of returning
        // a wrong view.
        target.mBtnA = Utils.findRequiredViewAsType(source, R.id.btn_ba, "field 'mBtnA'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelTopbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the null check and
        // throws.
        this.target = null;
        target.mViewA = null;
        target.mLogoB = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mBtnA = null;
    }
}
