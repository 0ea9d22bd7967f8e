/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: the Tencent Weibo
 * sign-in handler. It does nothing.
 */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
