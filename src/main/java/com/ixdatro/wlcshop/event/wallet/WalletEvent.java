/*
 * Carries an int key and a nullable Boolean flag, which the one-argument constructor leaves null.
 */
package com.ixdatro.wlcshop.event.wallet;

public class WalletEvent {
    public int key = -1;
    public Boolean isCenter;

    public WalletEvent(int key) {
        this.key = key;
    }
    public WalletEvent(int key, Boolean isCenter) {
        this.key = key;
        this.isCenter = isCenter;
    }
}
