/*
 * Carries an int key with either a BankModel or a bank id and position, depending on the
 * constructor. Fields a constructor skips stay null or 0.
 */
package com.ixdatro.wlcshop.event.wallet;

import com.ixdatro.wlcshop.model.wallet.BankModel;

public class BankEvent {
    public int key;
    public BankModel bankEvent;
    public String bankId;
    public int position;

    public BankEvent(int key) {
        this.key = key;
    }

    public BankEvent(int key, BankModel bankEvent) {
        this.key = key;
        this.bankEvent = bankEvent;
    }

    public BankEvent(int key, String bankId, int position) {
        this.key = key;
        this.bankId = bankId;
        this.position = position;
    }
}
