/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: the Sina Weibo
 * sign-in handler. It does nothing.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
