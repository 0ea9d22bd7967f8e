/*
 * Extends the base binding for a fragment. The superclass constructor binds its own views first.
 * This class then adds a search field, two text views and a layout, and sends taps on txt_tb,
 * linear_lb and linear_lc to the fragment's onClick. unbind runs in reverse, clearing this level's
 * fields and listeners before calling super.unbind, so the base views are released last.
 */
package com.ixdatro.wlcshop.activity.main.carys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseCaryFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of CarysFragment (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class CarysFragment_ViewBinding extends BaseCaryFragment_ViewBinding {
    /**
     * Separate from the superclass's target, so this level's already-cleared check and clearing
     * work independently of the base binding.
     */
    private CarysFragment target;

    private View viewTxtTb;
    private View viewLinearLb;
    private View viewLinearLc;

    @UiThread
    public CarysFragment_ViewBinding(final CarysFragment target, View source) {
        // Comes first as Java requires; if any base view is missing it throws before this level
        // binds anything.
        super(target, source);
        this.target = target;

        View view;
        target.mEditFind = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditFind'", EditText.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        // One lookup serves both the field and the listener; castView then checks that the view is
        // a TextView and throws if the layout holds another type.
        view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        viewTxtTb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_lb, "field 'mLinearA' and method 'onClick'");
        target.mLinearA = Utils.castView(view, R.id.linear_lb, "field 'mLinearA'", LinearLayout.class);
        viewLinearLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // linear_lc gets a listener but no field on the fragment, so viewLinearLc is the only
        // reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.linear_lc, "method 'onClick'");
        viewLinearLc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarysFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditFind = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mLinearA = null;

        viewTxtTb.setOnClickListener(null);
        viewTxtTb = null;
        viewLinearLb.setOnClickListener(null);
        viewLinearLb = null;
        viewLinearLc.setOnClickListener(null);
        viewLinearLc = null;

        // Called last, after this level's state is gone; on a repeat call this class's own check
        // throws first, so the base check is never reached.
        super.unbind();
    }
}
