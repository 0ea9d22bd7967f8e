/*
 * Connects a BankTopaHolder to its inflated row. The constructor finds each view by id, stores it
 * in the matching holder field, and attaches click listeners that forward to the holder's onClick.
 * It also keeps the three clickable views so that unbind can detach their listeners and null every
 * field.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BankTopaHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the state check in unbind relies on this.
     */
    private BankTopaHolder target;

    /**
     * The three views that received click listeners, kept only so unbind can remove those
     * listeners again.
     */
    private View view2131689837;
    private View view2131689632;
    private View view2131689838;

    @UiThread
    public BankTopaHolder_ViewBinding(final BankTopaHolder target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description if the id is absent from
        // the layout, so any layout change must keep all of these ids.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        // menu_tb is both a bound field and a click target, so one lookup serves both, and
        // castView checks that it is a TextView.
        View view = Utils.findRequiredView(source, R.id.menu_tb, "field 'mMenuB' and method 'onClick'");
        target.mMenuB = Utils.castView(view, R.id.menu_tb, "field 'mMenuB'", TextView.class);

        view2131689837 = view;

        // The debouncing listener suppresses rapid repeat taps before forwarding to the holder, so
        // one quick double tap cannot start two activities or post two events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // lay_la and menu_ta have no fields of their own; they are looked up only to receive
        // listeners.
        view = Utils.findRequiredView(source, R.id.lay_la, "method 'onClick'");

        view2131689632 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_ta, "method 'onClick'");

        view2131689838 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankTopaHolder target = this.target;
        // A second call to unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mViewC = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mMenuB = null;

        // Listeners are removed so the retained views stop referring to the holder through the
        // anonymous classes.
        view2131689837.setOnClickListener(null);
        view2131689837 = null;
        view2131689632.setOnClickListener(null);
        view2131689632 = null;
        view2131689838.setOnClickListener(null);
        view2131689838 = null;
    }
}
