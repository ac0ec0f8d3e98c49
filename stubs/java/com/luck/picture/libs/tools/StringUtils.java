// Replacement of PictureSelector's StringUtils (forked com.luck.picture.libs): the all-media folder
// test and the empty-list text style.
package com.luck.picture.libs.tools;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.model.LocalMediaLoader;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for the folder that holds all media, the one the camera cell belongs to. */
    public static boolean isCamera(String title) {
        return title != null && (title.startsWith(LocalMediaLoader.ALL_MEDIA) || title.startsWith(LocalMediaLoader.ALL_AUDIO));
    }

    /** Shows the first line of the empty-list text larger and bold, the rest as it is. */
    public static void tempTextFont(TextView view, int mimeType) {
        String text = view.getText().toString().trim();
        if (mimeType == PictureMimeType.ofAudio() && text.isEmpty()) {
            text = "暂无音频";
        }
        int end = text.indexOf('\n');
        if (end < 0) {
            end = text.length();
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(1.2f), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }
}
