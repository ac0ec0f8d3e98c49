package com.elrenix.elrenix.a_v2021.utils;

import android.icu.text.Transliterator;

/**
 * Chinese names to pinyin, for sorting contacts by letter.
 */
public class Cn2Spell {
    private static Transliterator transliterator;

    /**
     * The pinyin of the text in lower case without tones or spaces, e.g. "张三" gives "zhangsan";
     * Latin letters and digits stay as they are. null gives "".
     */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }

    /** True when the text is made of Latin letters only (at least one). */
    public static boolean isEnglish(String text) {
        return text != null && text.matches("^[a-zA-Z]+$");
    }
}
