/*
 * Wires CeryFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each id, casts the text views, and routes clicks on the back and photo
 * views to target.onClick; unbind undoes all of it. Build one binding per inflated view and call
 * unbind once, since a second call throws.
 */
package com.ixdatro.ystxshop.activity.zcery.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CeryFragment_ViewBinding implements Unbinder {
    private CeryFragment target;

    /**
     * These are kept only so unbind can detach the listeners from the two clickable views.
     */
    private View view2131296321;
    private View view2131296485;

    @UiThread
    public CeryFragment_ViewBinding(final CeryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field if the id is missing from the
        // layout, and castView does the same when the view found is not a TextView.
        view = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mBarNb = view;
        view = Utils.findRequiredView(source, R.id.bar_ta, "field 'mTitle'");
        target.mTitle = Utils.castView(view, R.id.bar_ta, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewB = view;
        view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA'");
        target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB'");
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC'");
        target.mTextC = Utils.castView(view, R.id.txt_tc, "field 'mTextC'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_td, "field 'mTextD'");
        target.mTextD = Utils.castView(view, R.id.txt_td, "field 'mTextD'", TextView.class);

        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        view2131296321 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CeryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call hit the exception above.
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mViewB = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;

        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
    }
}
