/*
 * Connects CashYeFragment's annotated fields and click handler to views in the inflated layout,
 * and undoes that in unbind. The constructor looks up each id, failing when a required view is
 * absent, and sends clicks on the arrow and back views to target.onClick through a debouncing
 * listener. unbind nulls the fields and listeners and throws if it is called twice.
 */
package com.ixdatro.ystxshop.frager.cash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class CashYeFragment_ViewBinding extends BaseRecyFragment_ViewBinding {

    private CashYeFragment target;

    @UiThread
    public CashYeFragment_ViewBinding(CashYeFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mBarNa = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNa'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);

        View view;
        // One lookup serves both the field and the click handler. The view is cast to ImageView
        // for mArrowIa and also kept in arrowIaView for unbind.
        view  = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        arrowIaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        barLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

    }

    private View arrowIaView;
    private View barLaView;

    @Override
    public void unbind() {
        CashYeFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of repeating the work.
        this.target = null;


        target.mBarNa = null;
        target.mTitle = null;
        target.mArrowIa = null;

        // Removing the listeners stops a late click from reaching a fragment whose fields are
        // already cleared.
        arrowIaView.setOnClickListener(null);
        arrowIaView = null;
        barLaView.setOnClickListener(null);
        barLaView = null;
        super.unbind();
    }
}
