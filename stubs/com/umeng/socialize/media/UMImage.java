/*
 * Stand-in for the Umeng share SDK, which the registry does not serve: a share image given as a
 * url, a resource id or image bytes. It only holds its source; nothing is loaded.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, byte[] bytes) {
        this.source = bytes;
    }
}
