/*
 * Stand-in for the Umeng share SDK, which the registry does not serve: the share platforms the code
 * names, used by both the 6.x and the 4.x API.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT;

    public SnsPlatform toSnsPlatform() {
        SnsPlatform sns = new SnsPlatform();
        sns.mPlatform = this;
        return sns;
    }
}
