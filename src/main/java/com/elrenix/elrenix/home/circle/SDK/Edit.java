/*
 * Holds the callback interface a cut-range control uses for press, release and click.
 */
package com.elrenix.elrenix.home.circle.SDK;

public class Edit {

    public interface OnCutChangeListener {
        void onCutChangeKeyDown();

        void onCutChangeKeyUp(long startTime, long endTime, int durationChange);

        void onCutClick();
    }
}
