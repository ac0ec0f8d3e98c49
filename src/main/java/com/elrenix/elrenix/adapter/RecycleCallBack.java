/*
 * Callback for reporting an item moved between two positions and a click carrying parent position,
 * type string, child position and view.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;

public interface RecycleCallBack {
    void onMove(int startPosition, int endPosition);

    void itemOnClick(int fatherPosition, String type, int position, View view);
}
