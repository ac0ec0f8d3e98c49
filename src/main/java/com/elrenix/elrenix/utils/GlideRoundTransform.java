/*
 * Center-crops a bitmap to the requested size for Glide, then repaints it into an ARGB_8888 bitmap
 * through a shader so that its corners are rounded. transform crops first and hands the result to
 * roundCrop, which reads the corner radius from a static field that the constructors set.
 */
package com.elrenix.elrenix.utils;

import android.content.res.Resources;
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

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

  /**
   * Radius in pixels. Because it is static, it holds the value from whichever constructor ran
   * last, and every instance reads it.
   */
  private static float radius = 0f;

  /**
   * 默认圆角半径为 4dp
   */
  public GlideRoundTransform() {
    this(4);
  }

  /**
   * 圆角的半径 = dp
   *
   * @param dp
   */
  public GlideRoundTransform(int dp) {
    // Converts dp to pixels with the system density; for example, 4 dp at density 3.0 gives 12 px.
    radius = Resources.getSystem().getDisplayMetrics().density * dp;
  }

  @Override
  protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
  }

  private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
    if (source == null)
      return null;

    // Reuses a pooled bitmap of the same size when one is available, and otherwise falls back to a
    // new one.
    Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    // The shader paints each source pixel at the same coordinates, because neither drawn rectangle
    // extends past the source size.
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
    canvas.drawRoundRect(rectF, radius, radius, paint);
    // Repaints everything from y = 100 down as a plain rectangle, so only the top corners stay
    // rounded when the image is taller than 100 px.
    canvas.drawRect(new RectF(0f, 100f, source.getWidth(), source.getHeight()), paint);
    return result;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {

  }
}
