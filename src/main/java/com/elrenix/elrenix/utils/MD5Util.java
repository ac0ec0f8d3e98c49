/*
 * Hashes text with MD5 and writes the 16-byte digest as hex.
 */
package com.elrenix.elrenix.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public class MD5Util {

    /** The MD5 of the UTF-8 text as 32 lowercase hex digits. */
    public static String md5Decode32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff maps the signed byte into 0–255, so -1 prints as ff, and %02x pads 10
                // to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this wraps a checked exception that is not
            // expected.
            throw new IllegalStateException(e);
        }
    }
}
