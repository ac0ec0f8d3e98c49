// Replacement of PictureSelector's PictureFileUtils (forked com.luck.picture.libs): a file path in
// the app's own storage for a new picture.
package com.luck.picture.libs.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /**
     * The path of fileName inside directoryPath of the app's external files (its cache when there
     * is no external storage); the folder is made if missing.
     */
    public static String createDir(Context context, String fileName, String directoryPath) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = directoryPath == null || directoryPath.isEmpty() ? root : new File(root, directoryPath);
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
