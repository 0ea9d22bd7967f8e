/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: the common part of
 * the per-platform share contents. It only holds what the code sets.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent {

    private String targetUrl;
    private String title;
    private UMImage shareImage;
    private String shareContent;

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
