/*
 * Connects ChargeActivity's annotated fields and its click handler to views found under a source
 * view. The constructor looks up four fields and two clickable views, and throws if any required
 * view is missing. Both clicks are routed to onClick through debouncing listeners. unbind clears
 * everything and may only be called once.
 */
package com.ixdatro.ystxshop.activity.charge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class ChargeActivity_ViewBinding extends BaseRecyActivity_ViewBinding {

    private ChargeActivity target;
    /**
     * These views are kept so unbind can detach their listeners.
     */
    private View view2131296321;
    private View view2131296345;

    @UiThread
    public ChargeActivity_ViewBinding(ChargeActivity target) {
        // The window's decor view is used as the search root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        View bar_la;
        view2131296321 = bar_la = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
        bar_la.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View btn_ba;
        view2131296345 = btn_ba = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        btn_ba.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        ChargeActivity target = this.target;
        // A second call fails here, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mViewB = null;
        target.mTextB = null;

        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;

        // The base class bindings are cleared last, after this class's own.
        super.unbind();

    }
}
