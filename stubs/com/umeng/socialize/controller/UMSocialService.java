/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: the share service.
 * openShare shows no share board and sends nothing, as if the user closed the board.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private final List<BaseShareContent> contents = new ArrayList<>();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        contents.add(content);
    }

    public void openShare(Activity activity, boolean forceShowBoard) {
    }
}
