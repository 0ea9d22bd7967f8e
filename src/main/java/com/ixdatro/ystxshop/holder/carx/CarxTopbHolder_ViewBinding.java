/*
 * Connects a CarxTopbHolder to its inflated layout. The constructor looks up the sort bar and four
 * text views by id in the source view and stores them in the holder's fields. It also sends clicks
 * on all four text views to the holder's single onClick method. The four clickable views are kept
 * here as well, so that unbind can detach their listeners. unbind clears the target first, so it
 * works once, and any later call throws.
 */
package com.ixdatro.ystxshop.holder.carx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CarxTopbHolder_ViewBinding implements Unbinder {
    private CarxTopbHolder target;
    /**
     * The four click targets are held here only so that unbind can remove their listeners. The
     * holder's own fields are nulled separately.
     */
    private View viewTa;
    private View viewTb;
    private View viewTc;
    private View viewTd;

    @UiThread
    public CarxTopbHolder_ViewBinding(final CarxTopbHolder target, View source) {
        this.target = target;
        // findRequiredView fails with an exception that names the quoted field if the layout has
        // no view with this id. A layout missing any of these ids therefore fails at bind time.
        target.mSortBarView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mSortBarView'");
        // The same view serves as both a field and a click source, so it is found once and then
        // cast. castView checks that the view is a TextView.
        viewTa = Utils.findRequiredView(source, R.id.txt_ta, "field 'mSalesText' and method 'onClick'");
        target.mSalesText = Utils.castView(viewTa, R.id.txt_ta, "field 'mSalesText'", TextView.class);
        // DebouncingOnClickListener filters out rapid repeat clicks before they reach doClick.
        viewTa.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // All four views call the same onClick, so the holder has to tell them apart by
                // the clicked view's id.
                target.onClick(p0);
            }
        });
        viewTb = Utils.findRequiredView(source, R.id.txt_tb, "field 'mPriceText' and method 'onClick'");
        target.mPriceText = Utils.castView(viewTb, R.id.txt_tb, "field 'mPriceText'", TextView.class);
        viewTb.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTc = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTimeText' and method 'onClick'");
        target.mTimeText = Utils.castView(viewTc, R.id.txt_tc, "field 'mTimeText'", TextView.class);
        viewTc.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTd = Utils.findRequiredView(source, R.id.txt_td, "field 'mCommentText' and method 'onClick'");
        target.mCommentText = Utils.castView(viewTd, R.id.txt_td, "field 'mCommentText'", TextView.class);
        viewTd.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarxTopbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind hits the check above instead
        // of touching fields that are already null.
        this.target = null;
        target.mSortBarView = null;
        target.mSalesText = null;
        target.mPriceText = null;
        target.mTimeText = null;
        target.mCommentText = null;
        // Removing the listener drops the view's reference to the anonymous listener, which itself
        // holds the target.
        this.viewTa.setOnClickListener(null);
        this.viewTa = null;
        this.viewTb.setOnClickListener(null);
        this.viewTb = null;
        this.viewTc.setOnClickListener(null);
        this.viewTc = null;
        this.viewTd.setOnClickListener(null);
        this.viewTd = null;
    }
}
