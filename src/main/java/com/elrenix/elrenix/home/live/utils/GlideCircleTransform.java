/*
 * Glide transformation that crops the centered square of the source and draws it as a full circle
 * on a transparent pool bitmap. Every instance is equal, and its cache key is the class ID alone.
 */
package com.elrenix.elrenix.home.live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 圆形头像：取图片中间的正方形，画成圆形，圆外透明。
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.elrenix.elrenix.home.live.utils.GlideCircleTransform";

    public GlideCircleTransform() {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result's side is the source's shorter edge.
        return circleCrop(pool, toTransform);
    }

    /**
     * Static, so other code in the package can make a circle without an instance; a null source
     * returns null.
     */
    static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // 从中间取边长为 size 的正方形
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        // For example, a 120x80 source gives size 80 and offset x 20, y 0.
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having transparency, so the area outside the drawn circle isn't
        // treated as opaque.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // There are no parameters, so any two instances are interchangeable for Glide's cache.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
