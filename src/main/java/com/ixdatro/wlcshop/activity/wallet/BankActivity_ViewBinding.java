/*
 * Binds the bank screen's title, edit box, button and plain views into the activity, and sends
 * clicks on six views to one onClick. Two of those views, txt_ta and btn_ba, are also stored as
 * fields; the other four are kept only in this binder. unbind may follow construction exactly
 * once: it nulls seven activity fields, then removes all six listeners so the views stop holding
 * the activity.
 */
package com.ixdatro.wlcshop.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of BankActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class BankActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag checked at the top of unbind.
     */
    private BankActivity target;

    /**
     * One slot per clickable view; each is set in the constructor and read once in unbind.
     */
    private View viewLayLa;
    private View viewBarLa;
    private View viewBtnBa;
    private View viewSpiTa;
    private View viewTxtTa;
    private View viewSpiTb;

    @UiThread
    public BankActivity_ViewBinding(BankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankActivity_ViewBinding(final BankActivity target, View source) {
        this.target = target;

        View view;
        // Plain-View lookups such as bar_nb, spi_la and spi_lb skip the cast, so any view type is
        // accepted there.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mFootLa = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa'");
        target.mFootLb = Utils.findRequiredView(source, R.id.spi_lb, "field 'mFootLb'");
        target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
        // For a view that is both a field and a click source, the description mentions both, so
        // the error for a missing id names the method too.
        view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
        target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
        viewTxtTa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
        target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        viewBtnBa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lay_la, bar_la, spi_ta and spi_tb only raise clicks; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.lay_la, "method 'onClick'");
        viewLayLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same method, and the debouncing base class also
                // ignores a second tap on any of them until the main thread has run once more.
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
        view = Utils.findRequiredView(source, R.id.spi_ta, "method 'onClick'");
        viewSpiTa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_tb, "method 'onClick'");
        viewSpiTb = view;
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
        BankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mFootLa = null;
        target.mFootLb = null;
        target.mEditEb = null;
        target.mTextA = null;
        target.mBtnBa = null;

        // Listeners are removed in declaration order, not binding order; either order works, since
        // each step touches only its own view.
        viewLayLa.setOnClickListener(null);
        viewLayLa = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewSpiTa.setOnClickListener(null);
        viewSpiTa = null;
        viewTxtTa.setOnClickListener(null);
        viewTxtTa = null;
        viewSpiTb.setOnClickListener(null);
        viewSpiTb = null;
    }
}
