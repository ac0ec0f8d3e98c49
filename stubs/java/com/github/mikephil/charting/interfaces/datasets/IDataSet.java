// Replacement of MPAndroidChart's IDataSet (com.github.mikephil.charting): what a chart reads of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    /** The colour of entry index; the colours repeat when there are fewer of them. */
    int getColor(int index);

    int getColor();

    boolean isDrawValuesEnabled();

    /** Value text size in dp. */
    float getValueTextSize();
}
