/*
 * Writes a bitmap as a full-quality JPEG under the app's external files directory. Returns the
 * written path, or an empty string when the output file cannot be opened.
 */
package com.elrenix.elrenix.utils;

import android.graphics.Bitmap;

import com.elrenix.elrenix.application.MainApplication;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {



    public static String saveBitmapToFile(Bitmap bitmap) {
        String path =  MainApplication.getApplication().getExternalFilesDir(null) + "";
        // The file name comes from the current time in milliseconds, so two saves within the same
        // millisecond share one path.
        String absolutePath = path + System.currentTimeMillis() + ".jpeg";
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(absolutePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            absolutePath = "";
        }finally {
            // Closes the stream on both paths. A failure to close is only printed and does not
            // change the returned path.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return absolutePath;
    }

}
