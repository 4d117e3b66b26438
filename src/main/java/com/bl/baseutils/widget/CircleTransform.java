/*
 * Glide transformation that delegates to TransformationUtils.circleCrop. It uses a fixed id so
 * that cached results are shared by every instance.
 */
package com.bl.baseutils.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import androidx.annotation.NonNull;

/**
 * Glide transformation that crops the picture to a centred circle of the target size (avatars).
 */
public class CircleTransform extends BitmapTransformation {

    private static final String ID = "com.bl.baseutils.widget.CircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance writes the same bytes, so Glide's disk cache treats all of them as one
        // transformation.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which fits the constant hashCode, so memory cache keys
        // built with different instances match.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
