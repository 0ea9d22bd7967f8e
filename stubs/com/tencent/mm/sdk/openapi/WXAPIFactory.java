/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which the registry does not serve: makes an
 * IWXAPI that hands every call on to the served opensdk (com.tencent.mm.opensdk), which does the
 * work (and reports WeChat missing where it is not installed).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return wrap(com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId));
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return wrap(com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId,
                checkSignature));
    }

    private static IWXAPI wrap(final com.tencent.mm.opensdk.openapi.IWXAPI api) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return api.registerApp(appId);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return api.sendReq(req);
            }

            @Override
            public boolean isWXAppInstalled() {
                return api.isWXAppInstalled();
            }
        };
    }
}
