/*
 * Connects MessageTopaHolder's view fields to views found by id in a row's view tree, and clears
 * them in unbind. A missing id or a view of the wrong class fails at construction.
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

public class MessageTopaHolder_ViewBinding implements Unbinder {
    private MessageTopaHolder target;

    @UiThread
    public MessageTopaHolder_ViewBinding(MessageTopaHolder target, View source) {
        this.target = target;

        // txt_tz is looked up as well, so the layout must contain it even though bindTo only hides
        // it.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextZ = Utils.findRequiredViewAsType(source, R.id.txt_tz, "field 'mTextZ'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MessageTopaHolder target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing the fields again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mViewA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextZ = null;

    }
}
