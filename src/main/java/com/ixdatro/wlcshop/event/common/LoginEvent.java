/*
 * Carries a single login flag passed to its constructor.
 */
package com.ixdatro.wlcshop.event.common;

public class LoginEvent {

    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

}
