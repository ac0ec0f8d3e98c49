/*
 * Glide transformation that cuts the centered square of the source and draws it as a circle inset
 * by the border width. It then strokes a ring in the tv_vip color over the outer band. The border
 * width and the resolved color decide equals, hashCode and the disk cache key.
 */
package com.elrenix.elrenix.home.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.elrenix.elrenix.R;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆形头像加边框（会员头像的金色圈），边框宽度以像素计。
 */
public class GlideCircleBorderTransform extends BitmapTransformation {

    private static final String ID = "com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform";

    private final float borderWidth;
    private final int borderColor;
    /**
     * Built once in the constructor and reused on every transform; its stroke width equals
     * borderWidth.
     */
    private final Paint borderPaint;

    public GlideCircleBorderTransform(Context context, float borderWidth) {
        this.borderWidth = borderWidth;
        this.borderColor = ContextCompat.getColor(context, R.color.tv_vip);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The side is the shorter edge and outWidth/outHeight are ignored, so the output size
        // follows the source, e.g. 300x200 gives a 200x200 result cut from x 50, y 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        // 图片画在边框内侧，边框压在最外一圈
        canvas.drawCircle(r, r, r - borderWidth, paint);
        // A stroke is centered on its path, so radius r - borderWidth/2 places the ring exactly
        // between r - borderWidth and r, e.g. r 100 and width 4 gives a 96-100 band touching the
        // image edge.
        canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleBorderTransform)) {
            return false;
        }
        GlideCircleBorderTransform other = (GlideCircleBorderTransform) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The float width and int color are packed into 8 bytes, so a different color resource
        // value produces a separately cached bitmap.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array());
    }
}
