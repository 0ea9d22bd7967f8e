/*
 * Binds PersonActivity's title text and its bar_nb view, and routes clicks on bar_la to onClick.
 * This is layered on the base recycler-activity binding, which binds first and is unbound last.
 */
package com.ixdatro.wlcshop.activity.main.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of PersonActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class PersonActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private PersonActivity target;

    private View viewBarLa;

    @UiThread
    public PersonActivity_ViewBinding(PersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonActivity_ViewBinding(final PersonActivity target, View source) {
        // The base binding runs first on the same source; this class then adds only its own
        // fields.
        super(target, source);
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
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
        PersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mBarNb = null;

        viewBarLa.setOnClickListener(null);
        viewBarLa = null;

        // Runs after this class has cleared its own references, so the base releases its views
        // last, mirroring the constructor order.
        super.unbind();
    }
}
