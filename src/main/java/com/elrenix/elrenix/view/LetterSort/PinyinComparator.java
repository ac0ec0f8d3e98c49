package com.elrenix.elrenix.view.LetterSort;

import java.util.Comparator;

/** Orders names by their group letter, A to Z, with "#" last. */
public class PinyinComparator implements Comparator<ContactSortModel> {
    @Override
    public int compare(ContactSortModel o1, ContactSortModel o2) {
        return PersonPinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
