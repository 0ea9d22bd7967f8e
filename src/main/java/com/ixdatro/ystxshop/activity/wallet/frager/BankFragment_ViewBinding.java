/*
 * Connects a BankFragment to its inflated view hierarchy. The constructor first lets the base
 * binding bind its inherited fields. It then looks up this fragment's required views, assigns them
 * to the fragment's fields and routes clicks on four of them to the fragment's single onClick
 * handler. unbind reverses that work, clearing fields and listeners before handing off to the base
 * class, and may succeed only once per binding.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class BankFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared and makes a second
     * unbind throw.
     */
    private BankFragment target;
    /**
     * The four clickable views are kept so unbind can detach their listeners; bar_la and bank_ba
     * have no fragment field, so these references are the only handle on them.
     */
    private View bankTaView;
    private View bankTbView;
    private View barLaView;
    private View bankBaView;

    @UiThread
    public BankFragment_ViewBinding(BankFragment target, View source) {
        // Runs first so the base binding's fields are set before this subclass binds its own.
        super(target, source);
        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mBankLa = Utils.findRequiredView(source, R.id.bank_la, "field 'mBankLa'");
        target.mBankLb = Utils.findRequiredView(source, R.id.bank_lb, "field 'mBankLb'");
        target.mBankLc = Utils.findRequiredView(source, R.id.bank_lc, "field 'mBankLc'");
        View view;
        // findRequiredView throws if the id is absent from the layout, so a layout without bank_ta
        // fails at bind time rather than later in onClick.
        view = Utils.findRequiredView(source, R.id.bank_ta, "field 'mBankTa' and method 'onClick'");
        target.mBankTa = Utils.castView(view, R.id.bank_ta, "field 'mBankTa'", TextView.class);
        bankTaView = view;
        // All four listeners forward to the same onClick, which must tell the views apart by id;
        // DebouncingOnClickListener drops repeat clicks arriving in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_tb, "field 'mBankTb' and method 'onClick'");
        target.mBankTb = Utils.castView(view, R.id.bank_tb, "field 'mBankTb'", TextView.class);
        bankTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bank_tc is bound as a field only and receives no click listener.
        target.mBankTc = Utils.findRequiredViewAsType(source, R.id.bank_tc, "field 'mBankTc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        barLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_ba, "method 'onClick'");
        bankBaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so a later call hits the exception above instead of
        // touching released views.
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mBankLa = null;
        target.mBankLb = null;
        target.mBankLc = null;
        target.mBankTa = null;
        target.mBankTb = null;
        target.mBankTc = null;

        bankTaView.setOnClickListener(null);
        bankTaView = null;
        bankTbView.setOnClickListener(null);
        bankTbView = null;
        barLaView.setOnClickListener(null);
        barLaView = null;
        bankBaView.setOnClickListener(null);
        bankBaView = null;

        // Base fields are cleared last, after this subclass has released its own.
        super.unbind();
    }
}
