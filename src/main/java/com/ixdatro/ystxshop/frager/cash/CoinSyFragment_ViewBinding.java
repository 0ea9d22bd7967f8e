/*
 * Binds CoinSyFragment's back view and title to the inflated layout, failing if either is missing,
 * and sends debounced clicks on the back view to onClick. unbind nulls both fields, detaches the
 * click listener and throws on a second call.
 */
package com.ixdatro.ystxshop.frager.cash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseReczFragment_ViewBinding;

public class CoinSyFragment_ViewBinding extends BaseReczFragment_ViewBinding {

    private CoinSyFragment target;

    @UiThread
    public CoinSyFragment_ViewBinding(CoinSyFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The back view is stored both in the fragment field and in barLbView, so unbind can still
        // detach its listener after the field is cleared.
        view  = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    }

    private View barLbView;

    @Override
    public void unbind() {
        CoinSyFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the work below, so a repeated unbind throws rather than nulling the
        // fields twice.
        this.target = null;


        target.mBarLb = null;
        target.mTitle = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
        super.unbind();
    }
}
