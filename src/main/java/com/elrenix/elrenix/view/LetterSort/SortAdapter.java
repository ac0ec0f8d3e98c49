/*
 * Binds each ContactSortModel to an item_sort_letter row and shows the letter only where it
 * differs from the row above. The list must already be grouped by letter, as PinyinComparator
 * orders it, for each letter to head one block.
 */
package com.elrenix.elrenix.view.LetterSort;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrenix.elrenix.R;

import java.util.List;

/**
 * Letter-sorted names: the first name of each letter shows the letter above it, and the name
 * chosen before shows highlighted.
 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    private final List<ContactSortModel> list;
    private final String selected;

    public SortAdapter(Context context, List<ContactSortModel> list, String selected) {
        this.context = context;
        this.list = list;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back by the list is reused, so every field below is set on each call and
        // not only after inflating.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_letter, parent, false);
        }
        TextView letter = convertView.findViewById(R.id.tv_letter);
        TextView name = convertView.findViewById(R.id.tv_name);
        ContactSortModel model = list.get(position);
        // Position 0 always heads a group: letters A, A, B show the header on rows 0 and 2.
        // String.valueOf turns a null letter into "null", which never equals a null letter above
        // it.
        boolean first = position == 0 || !String.valueOf(model.getSortLetters()).equals(list.get(position - 1).getSortLetters());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(model.getSortLetters());
        name.setText(model.getName());
        // Only an exact name match with selected is highlighted; a null name or null selected
        // matches nothing.
        name.setTextColor(model.getName() != null && model.getName().equals(selected) ? Color.rgb(0xff, 0x4d, 0x45) : Color.DKGRAY);
        return convertView;
    }
}
