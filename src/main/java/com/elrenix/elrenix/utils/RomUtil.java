package com.elrenix.elrenix.utils;

import android.os.Build;

/**
 * Which vendor system the device runs.
 */
public class RomUtil {

    /** True on Xiaomi's MIUI (Xiaomi or Redmi devices). */
    public static boolean isMiui() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        return "xiaomi".equalsIgnoreCase(manufacturer) || "xiaomi".equalsIgnoreCase(brand)
                || "redmi".equalsIgnoreCase(brand);
    }
}
