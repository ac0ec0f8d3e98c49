package com.quatevo.leen_frame.util;

/**
 * Values measured once when the application starts (WeApplication.start).
 */
public class Settings {
    /** Screen size in pixels. */
    public static int displayWidth;
    public static int displayHeight;
    /** Directory for compressed images before upload. */
    public static String cacheCompressPath;
}
