/*
 * Carries two booleans, a finish flag and a login flag, always set together.
 */
package com.ixdatro.wlcshop.event.common;

public class FinishEvent {

    public boolean isFinish;
    public boolean isLogin;

    public FinishEvent(boolean isFinish, boolean isLogin) {
        this.isLogin = isLogin;
        this.isFinish = isFinish;
    }

}
