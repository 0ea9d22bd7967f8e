/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which the registry does not serve: there is no QQ,
 * so there is never a session. login() ends as if the user cancelled (onCancel is posted on the
 * main looper), prize checks find no prize and the prize queries report nothing.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No QQ activity is ever started, so no result is handled here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onCancel);
        }
    }

    public void logout(Context context) {
    }

    /** The stand-in keeps no session, so a given token does not make one. */
    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void setOpenId(String openId) {
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean checkPrizeByIntent(Activity activity, Intent intent) {
        return false;
    }

    public void queryUnexchangePrize(Activity activity, Bundle params, IUiListener listener) {
    }

    public void exchangePrize(Activity activity, Bundle params, IUiListener listener) {
    }
}
