/*
 * Assigns BankBotaHolder's mTextY from the row's txt_ty view and clears it again in unbind,
 * following ButterKnife's Unbinder contract. The stored target is the only state.
 */
package com.ixdatro.ystxshop.holder.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * @ Notes: BankBotaHolder
 */

public class BankBotaHolder_ViewBinding implements Unbinder {

    private BankBotaHolder target;

    @UiThread
    public BankBotaHolder_ViewBinding(BankBotaHolder target, View source) {
        this.target = target;

        // Fails with the field name in the message if txt_ty is missing or is not a TextView.
        target.mTextY = Utils.findRequiredViewAsType(source, R.id.txt_ty, "field 'mTextY'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankBotaHolder target = this.target;
        // target is nulled right after it is read, so a second unbind throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextY = null;
    }
}
