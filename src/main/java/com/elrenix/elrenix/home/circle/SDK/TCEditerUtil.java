/*
 * Decodes an image file at reduced size. A first pass reads only its dimensions, and a second
 * decodes with a power-of-two sample size chosen from them.
 */
package com.elrenix.elrenix.home.circle.SDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 短视频编辑用的图片工具
 */
public class TCEditerUtil {

    /**
     * 按目标尺寸缩小采样读入图片（采样率取 2 的幂，读入后宽高都不小于目标的一半），读不了时返回 null
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
        // no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Take a 4000x3000 image requested at 1000x750: halves 2000x1500 divided by 1 and then
            // 2 still meet the request, so the sample doubles to 4 and decoding yields 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
