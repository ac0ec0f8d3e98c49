package com.elrenix.elrenix.view.LetterSort;

import com.elrenix.elrenix.bean.GetATList;

import java.util.Comparator;

/** Orders people by their group letter, A to Z, with "#" (and no letter) last. */
public class PersonPinyinComparator implements Comparator<GetATList.DataEntity> {
    @Override
    public int compare(GetATList.DataEntity o1, GetATList.DataEntity o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    static int compareLetters(String a, String b) {
        boolean otherA = a == null || "#".equals(a), otherB = b == null || "#".equals(b);
        if (otherA || otherB) {
            return Boolean.compare(otherA, otherB);
        }
        return a.compareTo(b);
    }
}
