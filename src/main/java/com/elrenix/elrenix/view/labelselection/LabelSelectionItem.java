package com.elrenix.elrenix.view.labelselection;

/** A label as it stands in the selection screen. */
public class LabelSelectionItem {
    private final Label label;

    public LabelSelectionItem(Label label) {
        this.label = label;
    }

    public Label getLabel() {
        return label;
    }
}
