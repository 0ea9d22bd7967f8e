/*
 * Binds the fragment's annotated views and its click handler to a view hierarchy, and releases
 * them again. The constructor looks up each required view by id, stores it in the fragment's field
 * and routes clicks from bar_lb, top_ia and bar_la to onClick through debouncing listeners. It
 * keeps those three views so unbind can detach their listeners. unbind nulls the fragment's fields
 * and the listeners, then lets the base binding clear its own.
 */
package com.ixdatro.ystxshop.activity.coupon.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class CouponCentFragment_ViewBinding extends BaseRecyFragment_ViewBinding
{
    private CouponCentFragment target;
    private View viewBarLb;
    private View viewTopIa;
    private View viewBarLa;

    @UiThread
    public CouponCentFragment_ViewBinding(CouponCentFragment target, View source)
    {
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView fails with this description, naming the field and method, when the id
        // is absent from the layout.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        viewBarLb = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        view = Utils.findRequiredView(source, R.id.top_ia, "field 'mBotIa' and method 'onClick'");
        // top_ia is looked up once and cast to ImageView, so one view serves both the field and
        // the click binding.
        target.mBotIa = Utils.castView(view, R.id.top_ia, "field 'mBotIa'", ImageView.class);
        viewTopIa = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        // bar_la has a click binding but no field, so its view is kept only so unbind can clear
        // the listener.
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        CouponCentFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBarLb = null;
        target.mBarNb = null;
        target.mBarIb = null;
        target.mTitle = null;
        target.mViewB = null;
        target.mNullA = null;
        target.mBotIa = null;
        viewBarLb.setOnClickListener(null);
        viewBarLb = null;
        viewTopIa.setOnClickListener(null);
        viewTopIa = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        // The base class clears its own bindings last.
        super.unbind();
    }
}
