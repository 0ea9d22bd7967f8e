/*
 * Looks up ShopsFragment's views in the inflated layout, assigns them to its fields and routes
 * clicks on txt_tb and txt_tc to its click method; unbind clears all of it.
 */
package com.ixdatro.wlcshop.activity.main.shops;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
 * ShopsFragment_ViewBinding class
 */

public class ShopsFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {

    private ShopsFragment target;

    /**
     * Kept so unbind can remove the click listeners.
     */
    private View clickTbView;
    private View clickTcView;

    @UiThread
    public ShopsFragment_ViewBinding(final ShopsFragment target, View source) {
        // The superclass binds the base recycler fields first.
        super(target, source);
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");

        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");

        target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);

        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        // txt_tb is both a field and a click target, so a single lookup is cast to TextView and
        // also given the listener.
        View view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'click'");
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        clickTbView  = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap runs one query.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.mEditFind = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditFind'", EditText.class);

        view = Utils.findRequiredView(source, R.id.txt_tc, "method 'click'");
        clickTcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override public void unbind() {
        ShopsFragment target = this.target;
        // A second unbind throws; target is nulled first so the bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;

        target.mLineA = null;
        target.mLineB = null;
        target.mLineC = null;

        target.mGroupA = null;

        target.mTextA = null;
        target.mTextB = null;
        target.mEditFind = null;

        // Removing the listeners drops their hold on the fragment.
        clickTbView.setOnClickListener(null);
        clickTbView = null;
        clickTcView.setOnClickListener(null);
        clickTcView = null;

        // The superclass clears its own bindings last.
        super.unbind();
    }

}
