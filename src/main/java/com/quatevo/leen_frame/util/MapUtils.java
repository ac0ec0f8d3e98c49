package com.quatevo.leen_frame.util;

import java.util.Map;

public class MapUtils {
    private MapUtils() {
    }

    /** True for a null map or one without entries. */
    public static <K, V> boolean isEmpty(Map<K, V> sourceMap) {
        return sourceMap == null || sourceMap.size() == 0;
    }
}
