/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: the QQ zone share
 * handler. It does nothing.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
