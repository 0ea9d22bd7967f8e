/*
 * Butter Knife view binding for ShippingFragment: it finds the required title bar, title text and
 * back button, assigns them to the fragment's fields, and routes back-button clicks to onclick
 * through a debouncing listener. unbind reverses this and throws when called twice.
 */
package com.ixdatro.wlcshop.activity.order.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

public class ShippingFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {

    private ShippingFragment target;

    private View barLaView;

    @UiThread
    public ShippingFragment_ViewBinding(final ShippingFragment target, View source) {
        super(target, source);
        this.target = target;

        // A missing view id throws at bind time, and the quoted field name appears in the error.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.bar_la, "method 'onclick'");
        barLaView = view;
        // Repeated clicks in quick succession are collapsed, so the activity is not finished twice
        // by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShippingFragment target = this.target;
        // target is nulled on the first unbind, so this check rejects a repeated call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;

        // The click listener is cleared before the view reference is dropped so the button no
        // longer points back at the fragment.
        barLaView.setOnClickListener(null);
        barLaView = null;
        super.unbind();
    }
}
