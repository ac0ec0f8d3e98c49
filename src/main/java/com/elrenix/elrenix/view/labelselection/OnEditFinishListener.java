package com.elrenix.elrenix.view.labelselection;

import java.util.ArrayList;

/** Told when the user ends editing, with the labels kept, the others and the fixed top ones. */
public interface OnEditFinishListener {
    void onEditFinish(ArrayList<Label> selectedLabels, ArrayList<Label> unselectedLabels, ArrayList<Label> selectedLabelsTop);
}
