/*
 * Glide bitmap transformation that center-crops the picture to the requested size and redraws it
 * through a bitmap shader as a rounded rectangle of the given pixel radius. Corners switched off
 * by setNeedCorner are then painted back square. The same five fields build the disk cache key,
 * equals and hashCode, so differently configured instances are cached and compared apart.
 */
package com.elrenix.elrenix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: center-crops to the target and rounds only the chosen corners (radius
 * in px).
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels. It is used for both axes of the rounding and as the side of each
     * square patch that restores a sharp corner.
     */
    private final float radius;
    /**
     * All four corners start rounded; setNeedCorner switches single ones off.
     */
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * The flags are read on every transform and are part of the cache key and equality, so
     * instances with different flags never share cached results.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop matches the target size, so the width and height read below are outWidth and
        // outHeight.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marked as having alpha so the pixels left outside the rounded rectangle stay
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Any shape drawn with this paint copies the source pixels that lie under it, which is how
        // the corner squares below fill back what the rounding cut off.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square off the corners that stay sharp.
        if (!leftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            // Example: a 100x80 result with radius 10 and rightTop off draws the square from
            // (90,0) to (100,10).
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever a field changes, or the disk cache would return a bitmap
        // made with another radius or other corners. Example:
        // "RoundedCornersTransform10.0truefalsetruetrue".
        String key = "RoundedCornersTransform" + radius + leftTop + rightTop + leftBottom + rightBottom;
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // Compares the same fields as the cache key. Glide matches transformations in its memory
        // cache through equals and hashCode, so all three must stay in step when a field is added.
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // Built from the same string as the disk key, so equal instances get equal hashes.
        return ("RoundedCornersTransform" + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }
}
