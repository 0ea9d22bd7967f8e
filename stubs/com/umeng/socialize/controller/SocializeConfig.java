/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: the share
 * service's settings. It only holds what the code sets.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {

    private final List<UMSsoHandler> ssoHandlers = new ArrayList<>();
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    SocializeConfig() {
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.add(handler);
    }

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
    }
}
