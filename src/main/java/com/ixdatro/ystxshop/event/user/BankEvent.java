/*
 * Carries an integer key and optionally a BankModel; the one-argument constructor leaves model
 * null.
 */
package com.ixdatro.ystxshop.event.user;

import com.ixdatro.ystxshop.model.wallet.BankModel;

public class BankEvent {

    public int key = -1;
    public BankModel model;

    public BankEvent(int key) {
        this.key = key;
    }

    public BankEvent(int key, BankModel model) {
        this.key = key;
        this.model = model;
    }
}
