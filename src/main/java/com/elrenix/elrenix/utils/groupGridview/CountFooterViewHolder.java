/*
 * Footer row holder: it finds the title TextView once when built, and render writes the given text
 * into it; CountSectionAdapter always passes an empty string.
 */
package com.elrenix.elrenix.utils.groupGridview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;

public class CountFooterViewHolder extends RecyclerView.ViewHolder {

    TextView textView;

    public CountFooterViewHolder(View itemView) {
        super(itemView);
        this.textView = (TextView) itemView.findViewById(R.id.title);
    }

    public void render(String string) {
        textView.setText(string);
    }

}
