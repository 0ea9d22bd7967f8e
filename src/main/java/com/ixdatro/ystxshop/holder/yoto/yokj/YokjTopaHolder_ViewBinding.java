/*
 * Assigns YokjTopaHolder's eight view fields from the inflated layout, and routes clicks from
 * three buttons to its onClick. The button views are kept in fields declared at the end of the
 * class, so unbind can detach their listeners. unbind nulls every field it set and works only
 * once; a second call throws.
 */
package com.ixdatro.ystxshop.holder.yoto.yokj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YokjTopaHolder_ViewBinding implements Unbinder {

    private YokjTopaHolder target;

    @UiThread
    public YokjTopaHolder_ViewBinding(final YokjTopaHolder target, View source) {
        this.target = target;

        // This one local is reused for each button: it is found, stored in its field, and given a
        // listener before the next lookup.
        View view;
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        // The description string names onClick, which ButterKnife puts in the error it throws when
        // btn_ba is missing.
        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        viewBtnBa = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap changes the count only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        viewBtnBb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bc, "method 'onClick'");
        viewBtnBc = view;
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
        // Nulling target first makes a second unbind throw rather than run on fields that are
        // already null.
        YokjTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mNullD = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;

        // Removing the listeners drops their references to target, so the buttons can no longer
        // call onClick on an unbound holder.
        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewBtnBb.setOnClickListener(null);
        viewBtnBb = null;
        viewBtnBc.setOnClickListener(null);
        viewBtnBc = null;
    }

    /**
     * These are assigned in the constructor and cleared in unbind; until the constructor finishes
     * they are null.
     */
    private View viewBtnBa;
    private View viewBtnBb;
    private View viewBtnBc;
}
