/*
 * Holds one public, mutable static base address string for match-live.
 */
package com.elrenix.elrenix.utils;

public class TokenUtil {
    public static String base_url_match_live = "http://developmatchlive.videosite.example/match_live";

}
