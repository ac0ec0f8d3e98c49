/*
 * Holds one list row and looks up its TextView with id title once, so render only has to set the
 * given string.
 */
package com.elrenix.elrenix.utils.groupGridview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;

public class AgendaItemViewHolder extends RecyclerView.ViewHolder {

    TextView textView;

    public AgendaItemViewHolder(View itemView) {
        super(itemView);
        this.textView = (TextView) itemView.findViewById(R.id.title);
    }

    public void render(String string) {
        textView.setText(string);
    }

}
