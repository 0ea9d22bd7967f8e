/*
 * Connects SystemMessageFragment to its layout. The constructor first lets the base binding run,
 * then looks up bar_nb, bar_ta and arrow_ia into the fragment's fields. It attaches click
 * listeners to arrow_ia and bar_la that forward to the fragment's onClick. unbind undoes this,
 * ending with the base class, and may be called only once per binding.
 */
package com.ixdatro.ystxshop.activity.message.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class SystemMessageFragment_ViewBinding extends BaseRecyFragment_ViewBinding {

    private SystemMessageFragment target;
    private View arrowIaView;
    private View barLaView;

    @UiThread
    public SystemMessageFragment_ViewBinding(final SystemMessageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        // arrow_ia is both stored in a field and clickable, so the view is also kept in
        // arrowIaView for unbind to detach its listener.
        View arrowIa = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        target.mArrowIa = Utils.castView(arrowIa, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        arrowIaView = arrowIa;
        // DebouncingOnClickListener drops a click that follows another too closely, then forwards
        // the rest to the fragment.
        arrowIa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // bar_la has no field and only takes a click listener; barLaView keeps it so unbind can
        // remove that listener.
        View barLa = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        barLaView = barLa;
        barLa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SystemMessageFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mBarNb = null;
        target.mTitle = null;
        target.mArrowIa = null;

        arrowIaView.setOnClickListener(null);
        arrowIaView = null;
        barLaView.setOnClickListener(null);
        barLaView = null;

        super.unbind();
    }
}
