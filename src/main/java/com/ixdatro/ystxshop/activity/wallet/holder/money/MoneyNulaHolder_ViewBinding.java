/*
 * Connects a MoneyNulaHolder to its item view. The constructor fills five view fields on the
 * holder and routes clicks from five other views to the holder's single onClick, which tells them
 * apart by view id. unbind clears the fields and listeners and may be called once.
 */
package com.ixdatro.ystxshop.activity.wallet.holder.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MoneyNulaHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound; nulled by unbind, which uses it to reject a second call.
     */
    private MoneyNulaHolder target;

    /**
     * Click sources are kept here, not on the holder, because the holder has no fields for them
     * and unbind still needs them to remove listeners.
     */
    private View viewLd;
    private View viewLe;
    private View viewLf;
    private View viewTc;
    private View viewTd;

    /**
     * Must run on the UI thread; each required lookup throws if the id is missing, and typed
     * lookups also check the view class.
     */
    @UiThread
    public MoneyNulaHolder_ViewBinding(final MoneyNulaHolder target, View source) {
        this.target = target;

        // Fields are filled before listeners are attached, so when a listener fires these views
        // are already set.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        // Every click view gets its own debouncing listener, but all call the same onClick, which
        // switches on the view id.
        viewLd = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        viewLd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewLe = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        viewLe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewLf = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        viewLf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The two text buttons are looked up as plain views because only their clicks are used.
        viewTc = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
        viewTc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewTd = Utils.findRequiredView(source, R.id.txt_td, "method 'onClick'");
        viewTd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Order matters: target is read and cleared before any work, so a repeated call throws instead
     * of acting on a released holder.
     */
    @Override
    @CallSuper
    public void unbind() {
        MoneyNulaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mTextB = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;

        // Removing listeners drops the references they hold to the holder, then the view
        // references themselves are released.
        viewLd.setOnClickListener(null);
        viewLd = null;
        viewLe.setOnClickListener(null);
        viewLe = null;
        viewLf.setOnClickListener(null);
        viewLf = null;
        viewTc.setOnClickListener(null);
        viewTc = null;
        viewTd.setOnClickListener(null);
        viewTd = null;
    }
}
