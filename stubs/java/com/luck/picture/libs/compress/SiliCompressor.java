// Replacement of the SiliCompressor bundled with PictureSelector (forked com.luck.picture.libs):
// shrinks an image to at most 1280 px on its long side as a JPEG; a video is copied into the
// target folder as it is (this replacement does not re-encode video).
package com.luck.picture.libs.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {
    private static final int MAX_SIDE = 1280;
    private final Context context;

    public SiliCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /** The compressed copy's path, or null when the image can't be read or written. */
    public String compressImage(String imageUri, File destDir) {
        return compressImage(Uri.parse(imageUri), destDir, 80);
    }

    public String compressImage(Uri uri, File destDir, int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        destDir.mkdirs();
        File out = new File(destDir, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }

    /** The video copied into destDir; its path. */
    public String compressVideo(Uri videoUri, String destDir) throws URISyntaxException {
        if (videoUri.getScheme() != null && !"file".equals(videoUri.getScheme()) && !"content".equals(videoUri.getScheme())) {
            throw new URISyntaxException(videoUri.toString(), "not a local video");
        }
        File dir = new File(destDir);
        dir.mkdirs();
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        // The video is copied byte for byte, so the output keeps the source's size and encoding
        // even though it is named .mp4, unlike SiliCompressor, whose video method transcodes.
        try (InputStream in = open(videoUri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        return in;
    }
}
