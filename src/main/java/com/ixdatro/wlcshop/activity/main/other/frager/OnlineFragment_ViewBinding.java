/*
 * Fills seven OnlineFragment fields, among them an EditText, a UPMarqueeView and a LinearLayout.
 * It also attaches debouncing listeners to five views, all of which forward to the fragment's
 * onClick. It implements Unbinder directly with no base binding, so unbind is the whole teardown,
 * and @CallSuper obliges any overriding subclass to call it. The clickable views are mirrored in
 * this object's fields only so their listeners can be removed later.
 */
package com.ixdatro.wlcshop.activity.main.other.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.widget.common.UPMarqueeView;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of OnlineFragment (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class OnlineFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; in that state a repeated unbind throws.
     */
    private OnlineFragment target;

    private View viewTxtTc;
    private View viewTxtTb;
    private View viewTxtTd;
    private View viewBarLa;
    private View viewBtnBa;

    @UiThread
    public OnlineFragment_ViewBinding(final OnlineFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        // The typed lookup checks the class, so the layout must hold a UPMarqueeView or a subclass
        // at this id, or binding fails with IllegalStateException.
        target.mMarqueeA = Utils.findRequiredViewAsType(source, R.id.marquee_a, "field 'mMarqueeA'", UPMarqueeView.class);
        // These three are stored as plain View, so any view class is accepted and no cast check is
        // made; they get no listener.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
        // All five click sources call the same onClick with the clicked view as argument, so the
        // handler tells them apart by id.
        view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
        viewTxtTc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tb, "method 'onClick'");
        viewTxtTb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_td, "method 'onClick'");
        viewTxtTd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        viewBtnBa = view;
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
        OnlineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second call fails on the check above.
        this.target = null;

        target.mTitle = null;
        target.mEditEa = null;
        target.mMarqueeA = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mViewC = null;
        target.mLinearLa = null;

        // Each listener captured the fragment; removing it stops views that are still attached
        // from keeping the fragment reachable.
        viewTxtTc.setOnClickListener(null);
        viewTxtTc = null;
        viewTxtTb.setOnClickListener(null);
        viewTxtTb = null;
        viewTxtTd.setOnClickListener(null);
        viewTxtTd = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
    }
}
