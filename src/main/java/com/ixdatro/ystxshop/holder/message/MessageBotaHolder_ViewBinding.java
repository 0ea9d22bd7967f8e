/*
 * Connects MessageBotaHolder's view fields to views looked up by id in a row's view tree, and
 * undoes that in unbind. The constructor must run before the holder touches those fields, and
 * unbind may run only once per binding object.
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

public class MessageBotaHolder_ViewBinding implements Unbinder {
    private MessageBotaHolder target;

    @UiThread
    public MessageBotaHolder_ViewBinding(MessageBotaHolder target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent, naming the quoted field in its message; the
        // AsType variant also checks the view's class.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");

        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextZ = Utils.findRequiredViewAsType(source, R.id.txt_tz, "field 'mTextZ'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MessageBotaHolder target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of nulling the
        // fields again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mViewB = null;
        target.mViewD = null;
        target.mLogoB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextZ = null;

    }
}
