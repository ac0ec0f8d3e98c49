// Replacement of PictureSelector's AttrsUtils (forked com.luck.picture.libs): reads a boolean
// attribute of the context's theme.
package com.luck.picture.libs.tools;

import android.content.Context;
import android.content.res.TypedArray;

public final class AttrsUtils {
    private AttrsUtils() {
    }

    public static boolean getTypeValueBoolean(Context context, int attr) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }
}
