package com.elrenix.elrenix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture from the network and frames one with a rounded white border (e.g. the logo in
 * the middle of a QR code).
 */
public class BitmapTool {
    private static final BitmapTool instance = new BitmapTool();

    public static BitmapTool getInstance() {
        return instance;
    }

    private BitmapTool() {
    }

    /** Downloads and decodes the picture; null when it fails. Not on the main thread. */
    public Bitmap returnBitMap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The picture inside a white rounded frame of the given width (px); the frame's corner
     * radius is twice that width.
     */
    public Bitmap addRoundRectBorder(Bitmap bitmap, int borderWidth) {
        int width = bitmap.getWidth() + borderWidth * 2;
        int height = bitmap.getHeight() + borderWidth * 2;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        float radius = borderWidth * 2f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        canvas.drawBitmap(bitmap, null, new Rect(borderWidth, borderWidth, width - borderWidth, height - borderWidth), null);
        return out;
    }
}
