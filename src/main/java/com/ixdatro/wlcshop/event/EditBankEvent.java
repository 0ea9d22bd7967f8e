/*
 * Holds a single BankModel reference passed in by the constructor.
 */
package com.ixdatro.wlcshop.event;

import com.ixdatro.wlcshop.model.wallet.BankModel;

public class EditBankEvent {
    public BankModel model;

    public EditBankEvent(BankModel model) {
        this.model = model;
    }
}
