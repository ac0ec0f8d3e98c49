/*
 * Tells whether a URL contains the site's own domain text; a null url throws NullPointerException.
 */
package com.elrenix.elrenix.utils;

public class UrlUtil {
    public static boolean isNativeVideo(String url) {
        return url.contains("videosite.example") ? true : false;
    }
}
