/*
 * Connects MessageMidaHolder's five view fields to views found by id in a row's view tree, and
 * clears them in unbind. A missing id or a view of the wrong class fails during construction.
 */
package com.ixdatro.ystxshop.holder.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MessageMidaHolder_ViewBinding implements Unbinder {
    private MessageMidaHolder target;

    @UiThread
    public MessageMidaHolder_ViewBinding(MessageMidaHolder target, View source) {
        this.target = target;

        // mViewC is taken as a plain View, while the other fields are checked against ImageView or
        // TextView.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MessageMidaHolder target = this.target;
        // target is cleared before the fields, so calling unbind twice throws instead of running
        // again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mViewC = null;
        target.mLogoA = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;

    }
}
