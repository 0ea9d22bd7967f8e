/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which the registry does not serve: the
 * calls the code makes. WXAPIFactory's objects hand each call on to the served opensdk.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();
}
