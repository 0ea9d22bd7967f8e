/*
 * Stand-in for the QQ SDK (com.tencent.connect), which the registry does not serve: the token of a
 * QQ session. The stand-in never has a session, so it holds only the app id.
 */
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
