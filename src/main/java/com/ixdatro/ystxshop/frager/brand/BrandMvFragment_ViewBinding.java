/*
 * Connects three views of the layout to BrandMvFragment fields on top of the bindings the base
 * class makes, and forwards debounced clicks on bar_lb to the fragment's onClick. The constructor
 * binds the base fields first, and unbind clears this class's references and listener before
 * handing over to the base class.
 */
package com.ixdatro.ystxshop.frager.brand;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseReczFragment_ViewBinding;

public class BrandMvFragment_ViewBinding extends BaseReczFragment_ViewBinding {

    private BrandMvFragment target;

    /**
     * Keeps the clickable bar_lb view so unbind can detach its listener after the target reference
     * is gone.
     */
    private View view2131230786;

    @UiThread
    public BrandMvFragment_ViewBinding(final BrandMvFragment target, View source) {
        // The base binding runs first, so the fields it sets exist before the ones below are
        // filled.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        // The debouncing listener drops rapid repeated clicks, so one tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandMvFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was already set
        // to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mTitle = null;

        view2131230786.setOnClickListener(null);
        view2131230786 = null;

        // The base bindings are cleared last, after this class has released its own fields and
        // listener.
        super.unbind();
    }
}
