/*
 * Connects a PayTopaHolder's views to its fields and routes clicks on the lay_la row to the
 * holder's click method. unbind reverses both, nulling the fields and removing the listener so the
 * view no longer refers back to the holder.
 */
package com.ixdatro.wlcshop.activity.payment.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class PayTopaHolder_ViewBinding implements Unbinder {
    private PayTopaHolder target;

    private View view2131689632;

    @UiThread
    public PayTopaHolder_ViewBinding(final PayTopaHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'click'");
        target.mViewA = view;
        view2131689632 = view;
        // Clicks pass through a debouncing listener, so a rapid second tap is dropped rather than
        // posting a second PayEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mNullA = null;
        target.mLogoB = null;
        target.mTextA = null;
        target.mTextB = null;

        // The listener is removed here because it captures target; leaving it would keep the
        // holder reachable from the view.
        view2131689632.setOnClickListener(null);
        view2131689632 = null;
    }
}
