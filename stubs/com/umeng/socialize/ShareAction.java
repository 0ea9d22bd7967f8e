/*
 * Stand-in for the Umeng share SDK (6.x API), which the registry does not serve: no share is sent.
 * share() and open() end as if the user cancelled: the callback's onCancel is posted on the main
 * looper. The share board is never shown, so the board callback is never called.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void share() {
        cancel(platform);
    }

    /** Opens the share board; the stand-in's board is closed at once, naming the first platform. */
    public void open() {
        SHARE_MEDIA target = platform;
        if (target == null && displayList != null && displayList.length > 0) {
            target = displayList[0];
        }
        cancel(target);
    }

    private void cancel(final SHARE_MEDIA target) {
        final UMShareListener listener = callback;
        if (listener == null || target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(target));
    }
}
