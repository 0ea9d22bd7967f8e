/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: the common part of
 * the platform handlers. No platform SDK is present, so adding a handler registers nothing.
 */
package com.umeng.socialize.sso;

public abstract class UMSsoHandler {

    public void addToSocialSDK() {
    }
}
