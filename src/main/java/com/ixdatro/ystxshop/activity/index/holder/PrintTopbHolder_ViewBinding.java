/*
 * Connects PrintTopbHolder to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the holder's field, and attaches debouncing click listeners to the two tab
 * areas that forward to the holder's click method. unbind reverses this by clearing every field
 * and listener. It can succeed only once per binding, because it nulls the target first and a
 * second call throws. Construction is marked for the UI thread.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class PrintTopbHolder_ViewBinding implements Unbinder {

    private PrintTopbHolder target;

    /**
     * These are kept so unbind can detach their listeners, since the holder has no fields for
     * these two areas.
     */
    private View lfView;
    private View lgView;

    @UiThread
    public PrintTopbHolder_ViewBinding(final PrintTopbHolder target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field, if the id is absent from the layout, so the
        // layout and the holder must stay in step.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");

        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);

        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);

        lfView = Utils.findRequiredView(source, R.id.lay_lf, "method 'click'");
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // rapid double tap does not post two events.
        lfView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same holder method serves both areas and tells them apart by the clicked
                // view's id.
                target.click(p0);
            }
        });
        lgView = Utils.findRequiredView(source, R.id.lay_lg, "method 'click'");
        lgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintTopbHolder target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewA = null;
        target.mViewD = null;
        target.mViewE = null;

        target.mLogoA = null;
        target.mLogoB = null;

        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;

        // Detaching the listeners drops the anonymous classes' references to the holder, so it is
        // no longer reachable through these views.
        lfView.setOnClickListener(null);
        lfView = null;

        lgView.setOnClickListener(null);
        lgView = null;
    }

}
