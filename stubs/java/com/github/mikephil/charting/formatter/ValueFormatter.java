// Replacement of MPAndroidChart's ValueFormatter (com.github.mikephil.charting): turns a chart value into the text drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return Utils.formatNumber(value, 1, false);
    }

    public String getAxisLabel(float value) {
        return getFormattedValue(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
