/*
 * Binds TeamTopaHolder's nine view fields and routes clicks on lay_lh and txt_tb to its onClick.
 * unbind reverses both steps, nulling the fields and detaching the two listeners it kept
 * references to.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamTopaHolder_ViewBinding implements Unbinder {

    private TeamTopaHolder target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View layLhView;
    private View txtTbView;

    @UiThread
    public TeamTopaHolder_ViewBinding(final TeamTopaHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTexzB = Utils.findRequiredViewAsType(source, R.id.txt_zb, "field 'mTexzB'", TextView.class);
        target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);

        // These two ids exist only for clicks, so they are not stored on the target, and the error
        // text names the onClick method instead of a field.
        View layLh = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
        layLhView = layLh;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the main
        // thread's next frame, so a double tap does not run onClick twice.
        layLh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View txtTb = Utils.findRequiredView(source, R.id.txt_tb, "method 'onClick'");
        txtTbView = txtTb;
        txtTb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TeamTopaHolder target = this.target;
        // Throws on a second call, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mTextA = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTexzB = null;
        target.mLinearLa = null;

        // Detaching the listeners drops the anonymous classes' references to target, so the views
        // no longer hold on to the holder.
        layLhView.setOnClickListener(null);
        layLhView = null;
        txtTbView.setOnClickListener(null);
        txtTbView = null;
    }

}
