/*
 * Binds the fields of a CityTopaHolder list item to views under the item's root and forwards
 * clicks on the checkbox and two text views to the holder's onClick(View). Only a two-argument
 * constructor exists, so the caller must pass the item view. unbind clears the fields and
 * listeners once and throws if it is called again.
 */
package com.ixdatro.wlcshop.activity.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of CityTopaHolder (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class CityTopaHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private CityTopaHolder target;

    private View viewTxtTh;
    private View viewTxtTg;
    private View viewBoxCb;

    @UiThread
    public CityTopaHolder_ViewBinding(final CityTopaHolder target, View source) {
        this.target = target;

        View view;
        target.mViewA = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewA'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        target.mNames = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mNames'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mPhone'", TextView.class);
        target.mCitys = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mCitys'", TextView.class);
        // box_cb is looked up once as a plain View and then cast to CheckBox for mBoxes. The
        // uncast reference is the one that gets the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.box_cb, "field 'mBoxes' and method 'onClick'");
        target.mBoxes = Utils.castView(view, R.id.box_cb, "field 'mBoxes'", CheckBox.class);
        viewBoxCb = view;
        // A CheckBox toggles itself before calling its click listener, so onClick sees the
        // already-changed checked state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // txt_th and txt_tg are click targets only and have no holder field.
        view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
        viewTxtTh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tg, "method 'onClick'");
        viewTxtTg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CityTopaHolder target = this.target;
        // Throws on a second call. Without this check, the listener fields below would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mLineA = null;
        target.mLineB = null;
        target.mNames = null;
        target.mPhone = null;
        target.mCitys = null;
        target.mBoxes = null;

        // Clearing the listeners drops the captured holder reference from views that a list may
        // reuse.
        viewTxtTh.setOnClickListener(null);
        viewTxtTh = null;
        viewTxtTg.setOnClickListener(null);
        viewTxtTg = null;
        viewBoxCb.setOnClickListener(null);
        viewBoxCb = null;
    }
}
