package com.elrenix.elrenix.view.LetterSort;

/** A name in a letter-sorted list, with the letter of its group ("#" for the others). */
public class ContactSortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
