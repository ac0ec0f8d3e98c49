package com.quatevo.leen_frame.util;

import com.quatevo.leen_frame.Application.WeApplication;

import java.io.File;

/**
 * Paths of the app's own files.
 */
public class FileManager {
    private FileManager() {
    }

    /** Cache directory for compressed images, under the app's cache dir. */
    public static String getCompressFilePath() {
        return WeApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "compress" + File.separator;
    }
}
