/*
 * Carries a position and a login flag; the constructor always overwrites the false default.
 */
package com.ixdatro.wlcshop.event;

public class PacketEvent {

    public int pos;
    public boolean isLogin = false;

    public PacketEvent(int pos, boolean isLogin) {
        this.pos = pos;
        this.isLogin = isLogin;
    }
}
