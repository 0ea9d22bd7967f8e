/*
 * Extends BaseRecyclerActivity's binder. The super constructor binds the base views first, and
 * this class then adds two clickable text views, lay_lc, the title and the back arrow bar_la, all
 * routed to the activity's onClick. unbind clears this class's bindings and then calls
 * super.unbind, so the layers are undone in reverse order of binding.
 */
package com.ixdatro.wlcshop.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of OrderDetailActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class OrderDetailActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    /**
     * This class's own reference, typed as OrderDetailActivity. unbind nulls it to block a second
     * call.
     */
    private OrderDetailActivity target;

    private View viewBarLa;
    private View viewTxtTe;
    private View viewTxtTf;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        // Must come first, so the base bindings exist before this class adds its own under the
        // same root.
        super(target, source);
        this.target = target;

        View view;
        // txt_te and txt_tf are both fields and click targets. castView checks the type of the
        // view already found, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.txt_te, "field 'mTextE' and method 'onClick'");
        target.mTextE = Utils.castView(view, R.id.txt_te, "field 'mTextE'", TextView.class);
        viewTxtTe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tf, "field 'mTextF' and method 'onClick'");
        target.mTextF = Utils.castView(view, R.id.txt_tf, "field 'mTextF'", TextView.class);
        viewTxtTf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lay_lc and the title are field-only bindings with no listener.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // The guard fails before super.unbind is reached, so a repeated call never touches the
        // base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextE = null;
        target.mTextF = null;
        target.mViewC = null;
        target.mTitle = null;

        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewTxtTe.setOnClickListener(null);
        viewTxtTe = null;
        viewTxtTf.setOnClickListener(null);
        viewTxtTf = null;

        // Runs last, so the base class clears its bindings after this class's. Leaving it out
        // would keep the base listeners attached.
        super.unbind();
    }
}
