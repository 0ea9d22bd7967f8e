/*
 * Adds LogistSyFragment's title views and back-button listener on top of the base fragment
 * binding. The constructor calls super first and unbind calls it last, so the base views are bound
 * before these and cleared after them; a second unbind throws because target is nulled.
 */
package com.ixdatro.ystxshop.activity.user.frager.logist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class LogistSyFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private LogistSyFragment target;

    private View viewBarLa;

    @UiThread
    public LogistSyFragment_ViewBinding(final LogistSyFragment target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups throw at bind time if these ids are missing or mTitle's view is not a
        // TextView.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        // No field for bar_la; the view is kept only so unbind can remove its listener.
        viewBarLa = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LogistSyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;

        // Removing the listener drops its reference to the fragment.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;

        super.unbind();
    }
}
