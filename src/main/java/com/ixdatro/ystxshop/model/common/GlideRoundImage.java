/*
 * Glide transformation that centre-crops each picture to the requested size and then rounds its
 * corners with a fixed pixel radius. equals, hashCode and updateDiskCacheKey are all built from ID
 * plus that radius, so Glide's memory and disk caches treat two instances with equal radii as the
 * same transformation.
 */
package com.ixdatro.ystxshop.model.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 功能:Glide圆角图片, the corner radius given in dp
 */
public class GlideRoundImage extends BitmapTransformation {

    private static final String ID = "com.ixdatro.ystxshop.model.common.GlideRoundImage";

    private final int radius;

    public GlideRoundImage(Context context, int dp) {
        // The dp value is converted with the system display density and truncated, e.g. density
        // 1.5 and 5 dp give 7.5, stored as 7 px.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Rounding runs after the crop, so the corners are cut on the final output size.
        return TransformationUtils.roundedCorners(pool, bitmap, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundImage && ((GlideRoundImage) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are ID followed by the radius digits, so a different radius gets its own
        // disk cache entry.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
