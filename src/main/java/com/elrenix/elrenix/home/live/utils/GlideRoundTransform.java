/*
 * Glide transformation that center-crops to the requested size and redraws the result as a rounded
 * rectangle. The corner radius is the dp value converted to pixels at construction. That pixel
 * radius alone decides equals, hashCode and the disk cache key.
 */
package com.elrenix.elrenix.home.live.utils;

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

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角图片：先按目标大小居中裁剪，再把四个角画圆，圆角半径以 dp 给出。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.elrenix.elrenix.home.live.utils.GlideRoundTransform";

    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        // Pixel radius = density x dp, e.g. density 3 and dp 4 gives 12 px, so cache keys differ
        // between screens of different density.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paint draws the cropped image clipped to four rounded corners; the pixels
        // outside them stay transparent.
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Four bytes for the float radius, after the class ID bytes.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
