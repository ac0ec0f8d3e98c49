package com.elrenix.elrenix.utils;

import java.util.List;

/**
 * List comparison.
 */
public class CollectionsUtil {

    /** Same size and equal elements in the same order; two nulls are equal. */
    public static <T> boolean isEqual(List<T> a, List<T> b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            T x = a.get(i);
            T y = b.get(i);
            if (x == null ? y != null : !x.equals(y)) {
                return false;
            }
        }
        return true;
    }
}
