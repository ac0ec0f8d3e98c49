/*
 * Feeds a ListView with numbered rows, one per list entry, whose backgrounds alternate by
 * position. Only the list size and positions affect what is drawn: each row shows its position
 * plus one, and getItemViewType picks the background.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class RankAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private LayoutInflater inflater; //填充器

    public RankAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View view, ViewGroup viewGroup) {

        // The type only selects the background colour; both types share the same layout.
        int type = getItemViewType(position);
        ViewHolder viewHolder;
        // A recycled row brings its holder in the tag, so the layout is inflated and searched only
        // for new rows.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_live_ranking, null);
            viewHolder.tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            viewHolder.lin_bg = (AutoLinearLayout) view.findViewById(R.id.lin_bg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Position 0 shows "1", position 1 shows "2", and so on.
        viewHolder.tv_rank.setText((position + 1) + "");
        // Even positions get the gray background and odd positions get the white one.
        switch (type) {
            case TYPE_1:
                viewHolder.lin_bg.setBackgroundResource(R.color.bgGray);
                break;
            case TYPE_2:
                viewHolder.lin_bg.setBackgroundResource(R.color.bgWhite);
                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {//多少种标签,2
        // Must match the number of distinct values getItemViewType can return, which is two.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if ((position % 2) == 0) {
            return TYPE_1;
        } else {//奇数
            return TYPE_2;
        }
    }
    /**
     * Both values must stay between 0 and getViewTypeCount() minus 1, as BaseAdapter requires of
     * view types.
     */
    private final int TYPE_1 = 0;//类型1
    private final int TYPE_2 = 1;//类型2

    class ViewHolder {
        private TextView tv_rank;
        private AutoLinearLayout lin_bg;
    }
}
