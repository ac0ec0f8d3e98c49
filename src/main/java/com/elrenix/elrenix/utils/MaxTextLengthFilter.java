/*
 * Limits a text field to a maximum number of characters, showing a toast when input would exceed
 * the limit and trimming or rejecting the overflow.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaxTextLengthFilter implements InputFilter {

    private int mMaxLength;
    private Activity activity;

    public MaxTextLengthFilter(Activity activity, int max) {
        this.mMaxLength = max;
        this.activity = activity;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dest_start, int dest_end) {
        // keep is the room left once the replaced range is removed: with max 10, an 8-character
        // field and nothing selected, keep = 10 - (8 - 0) = 2.
        int keep = mMaxLength - (dest.length() - (dest_end - dest_start));
        String regex = "[a-zA-Z-——\\u4e00-\\u9fa5]+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(source.toString());
        // The toast shows for any overflow, including cases that then return "" because no room is
        // left.
        if (keep < end - start) {
            Toast.makeText(activity, "最多只能输入" + mMaxLength + "个字", Toast.LENGTH_SHORT).show();
        }

        if (keep <= 0) {
            return "";
        }
        // When the input is longer than the room left, input containing any character the pattern
        // matches is rejected whole.
        if (keep < end - start && m.find()) {
            return "";
        }
        if (keep < end - start && !m.find()) {

            // Overflowing input that the pattern does not match is cut to fit; in the example
            // above, pasting five such characters keeps the first two.
            return source.subSequence(start, keep + start);
        }


        // null tells the framework to accept the input unchanged, which happens whenever it fits.
        return null;
    }
}
