package com.elrenix.elrenix.view.LetterSort;

import com.elrenix.elrenix.a_v2021.utils.Cn2Spell;

/** Pinyin of a name, for its group letter (the same conversion as Cn2Spell). */
public class PinyinUtils {
    public static String getPinYin(String text) {
        return Cn2Spell.getPinYin(text);
    }
}
