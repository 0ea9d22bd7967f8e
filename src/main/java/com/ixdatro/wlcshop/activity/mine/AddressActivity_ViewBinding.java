/*
 * Adds AddressActivity's own views on top of the base recycler-activity binding. These are bar_nb,
 * the title, and lay_la as a plain field, plus three click targets, bar_la, empty_ta and lay_lb,
 * all sent to onClick. lay_la is bound only as a field, while lay_lb is bound only as a click
 * target.
 */
package com.ixdatro.wlcshop.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of AddressActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class AddressActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private AddressActivity target;

    /**
     * Kept only so unbind can detach the three listeners; none of these views is assigned to an
     * activity field here.
     */
    private View viewBarLa;
    private View viewEmptyTa;
    private View viewLayLb;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        // The base binding runs first and binds its own views from the same source; this
        // constructor then continues with this class's views.
        super(target, source);
        this.target = target;

        View view;
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like every id here, empty_ta must be present in the layout at bind time, whatever its
        // visibility, or binding throws.
        view = Utils.findRequiredView(source, R.id.empty_ta, "method 'onClick'");
        viewEmptyTa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lb, "method 'onClick'");
        viewLayLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mViewA = null;

        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewEmptyTa.setOnClickListener(null);
        viewEmptyTa = null;
        viewLayLb.setOnClickListener(null);
        viewLayLb = null;

        // Last step, so the base releases its views only after this class has released its own.
        super.unbind();
    }
}
