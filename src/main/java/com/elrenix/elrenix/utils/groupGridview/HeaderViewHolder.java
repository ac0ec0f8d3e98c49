/*
 * Generic section header holder: the caller passes the id of a TextView inside the inflated
 * layout, which is looked up once, and render writes the heading text into it.
 */
package com.elrenix.elrenix.utils.groupGridview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 说明：标题头
 */

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    protected TextView titleText = null;

    public HeaderViewHolder(View itemView, @IdRes int titleTextId) {
        super(itemView);
        this.titleText = (TextView) itemView.findViewById(titleTextId);
    }

    public void render(String headLine) {
        this.titleText.setText(headLine);
    }
}
