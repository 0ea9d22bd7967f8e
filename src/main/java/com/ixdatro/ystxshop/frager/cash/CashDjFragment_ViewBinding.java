/*
 * Connects CashDjFragment's annotated fields and click handler to views in its layout, on top of
 * the base binding that the constructor calls first. The constructor looks up each required view,
 * stores it in the fragment and routes clicks on the arrow and bar views to onClick. unbind
 * reverses each step and may run only once.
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

public class CashDjFragment_ViewBinding extends BaseRecyFragment_ViewBinding {

    private CashDjFragment target;
    private View mBarLaView;
    private View mArrowIaView;

    @UiThread
    public CashDjFragment_ViewBinding(final CashDjFragment target, View view) {
        super(target, view);

        this.target = target;

        // findRequiredView throws when the id is missing from the layout, so the layout must
        // contain each of these views.
        target.mBarNb = Utils.findRequiredView(view, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mTitle'", TextView.class);

        // The arrow view is both a field and a click target. It is looked up once, cast to
        // ImageView and kept here so unbind can remove its listener.
        View view1 = Utils.findRequiredView(view, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        target.mArrowIa = Utils.castView(view1, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        mArrowIaView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.bar_la, "method 'onClick'");
        mBarLaView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call finds target null and throws. Fields and listeners are cleared before
     * super.unbind, so the base releases its part last.
     */
    @Override
    public void unbind() {

        CashDjFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mArrowIa = null;

        mArrowIaView.setOnClickListener(null);
        mArrowIaView = null;
        mBarLaView.setOnClickListener(null);
        mBarLaView = null;
        super.unbind();
    }
}
