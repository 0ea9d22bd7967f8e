/*
 * Looks up WalletActivity's views by id under a source view and stores them in the activity's
 * fields, and sends debounced clicks on bar_la to the activity's onClick. The base recycler
 * binding runs first on bind and last on unbind, so this class's fields are set after the base's
 * and cleared before them.
 */
package com.ixdatro.wlcshop.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of WalletActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class WalletActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    /**
     * Set to null by unbind, which then serves as the sign that the bindings are gone.
     */
    private WalletActivity target;

    private View viewBarLa;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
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
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewD = null;
        target.mTitle = null;

        // Removing the listener stops the view from keeping the activity reachable through the
        // anonymous class.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;

        super.unbind();
    }
}
