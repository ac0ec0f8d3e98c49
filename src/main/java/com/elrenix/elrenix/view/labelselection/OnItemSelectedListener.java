package com.elrenix.elrenix.view.labelselection;

/** Told when the user taps a label outside editing. */
public interface OnItemSelectedListener {
    void onItemSelected(LabelSelectionItem item);
}
