/*
 * Extends the base fragment binding with TeamFragment's own views: it binds three fields and two
 * click targets, each forwarding to onClick through a debouncing listener. super runs first in the
 * constructor and last in unbind, so the base class's views are bound before these and cleared
 * after them. unbind works once; the nulled target makes a second call throw.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class TeamFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    /**
     * Kept apart from the base class's target so this class can clear its own fields.
     */
    private TeamFragment target;

    private View viewBarLa;

    private View viewArrowIa;

    @UiThread
    public TeamFragment_ViewBinding(final TeamFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // arrow_ia is looked up once, cast to ImageView for the field and kept as a plain View for
        // removing its listener.
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        viewArrowIa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // bar_la has no field; the view is stored only so unbind can detach its listener.
        viewBarLa = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TeamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mArrowIa = null;

        // Detaching drops the listeners' references to the fragment.
        viewArrowIa.setOnClickListener(null);
        viewArrowIa = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;

        super.unbind();
    }
}
