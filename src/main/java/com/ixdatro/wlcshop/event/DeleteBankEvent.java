/*
 * Pairs a BankModel with an int position, both set by its only constructor.
 */
package com.ixdatro.wlcshop.event;

import com.ixdatro.wlcshop.model.wallet.BankModel;

public class DeleteBankEvent {
    public BankModel model;
    public int position;

    public DeleteBankEvent(BankModel model , int position) {
        this.model = model;
        this.position = position;
    }
}
