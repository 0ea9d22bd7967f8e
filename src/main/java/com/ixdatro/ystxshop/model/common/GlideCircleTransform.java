/*
 * Crops a bitmap to a circle of the target size through Glide's circleCrop, and gives Glide a
 * stable identity for caching the result.
 */
package com.ixdatro.ystxshop.model.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 功能:Glide圆形图片
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * This ID feeds both hashCode and the disk cache key, so changing it makes Glide treat results
     * cached under the old ID as different.
     */
    private static final String ID = "com.ixdatro.ystxshop.model.common.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // The class holds no state, so all instances are equal and Glide can share cached results
        // between them.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key interface.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
