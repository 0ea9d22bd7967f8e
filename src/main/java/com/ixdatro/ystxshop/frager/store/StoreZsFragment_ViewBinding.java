/*
 * Binds a StoreZsFragment to its inflated view, with no base binding. The constructor looks up
 * every @BindView id into the fragment's fields. It attaches a debouncing listener to each of the
 * five clickable ids, each forwarding to the fragment's onclick, which tells them apart by view
 * id. Each clickable view is also kept in its own field so unbind can detach its listener, and a
 * second unbind throws.
 */
package com.ixdatro.ystxshop.frager.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class StoreZsFragment_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which marks the binding as cleared.
     */
    private StoreZsFragment target;

    /**
     * One field per click source, in the order bar_lb, lay_lh, foot_ld, foot_le, foot_lf, kept
     * only so unbind can remove their listeners.
     */
    private View view2131230786;
    private View view2131231036;
    private View view2131230955;
    private View view2131230956;
    private View view2131230957;

    @UiThread
    public StoreZsFragment_ViewBinding(final StoreZsFragment target, View source) {
        this.target = target;

        // A reused local that holds each click source in turn while it is stored and wired.
        View view;
        // bar_lb is both the field mBarLb and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onclick'");
        target.mBarLb = view;
        view2131230786 = view;
        // The debouncing listener drops clicks that follow a handled one in quick succession
        // before calling onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // bar_nh stays a plain View because the fragment only changes its visibility.
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
        target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
        target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
        target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
        target.mTextU = Utils.findRequiredViewAsType(source, R.id.txt_tu, "field 'mTextU'", TextView.class);
        target.mTextX = Utils.findRequiredViewAsType(source, R.id.txt_tx, "field 'mTextX'", TextView.class);
        target.mTexsA = Utils.findRequiredViewAsType(source, R.id.txt_sa, "field 'mTexsA'", TextView.class);
        target.mTexsD = Utils.findRequiredViewAsType(source, R.id.txt_sd, "field 'mTexsD'", TextView.class);
        target.mProgA = Utils.findRequiredViewAsType(source, R.id.pro_ba, "field 'mProgA'", ProgressBar.class);
        target.mProgB = Utils.findRequiredViewAsType(source, R.id.pro_bb, "field 'mProgB'", ProgressBar.class);
        target.mProgC = Utils.findRequiredViewAsType(source, R.id.pro_bc, "field 'mProgC'", ProgressBar.class);

        // The remaining four click sources have no fragment field and exist only to reach onclick.
        view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onclick'");
        view2131231036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_ld, "method 'onclick'");
        view2131230955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_le, "method 'onclick'");
        view2131230956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_lf, "method 'onclick'");
        view2131230957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreZsFragment target = this.target;
        if (target == null) {
            // A second call fails here instead of dereferencing listener fields that are already
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields keeps the fragment from holding on to views after its view has been
        // destroyed.
        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextJ = null;
        target.mTextK = null;
        target.mTextN = null;
        target.mTextO = null;
        target.mTextR = null;
        target.mTextU = null;
        target.mTextX = null;
        target.mTexsA = null;
        target.mTexsD = null;
        target.mProgA = null;
        target.mProgB = null;
        target.mProgC = null;

        // The listeners are detached because each one holds a reference to the fragment.
        view2131230786.setOnClickListener(null);
        view2131230786 = null;

        view2131231036.setOnClickListener(null);
        view2131231036 = null;

        view2131230955.setOnClickListener(null);
        view2131230955 = null;

        view2131230956.setOnClickListener(null);
        view2131230956 = null;

        view2131230957.setOnClickListener(null);
        view2131230957 = null;
    }
}
