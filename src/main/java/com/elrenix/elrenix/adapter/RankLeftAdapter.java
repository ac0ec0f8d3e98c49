/*
 * Feeds a ListView with a ranking column from one of two sources, chosen by the constructor. Type
 * "0" reads GetMatchResult entries and their getRank, and type "1" reads GetAppointMatchResult
 * entries and their getAllRank. Each row gets an alternating background and the entry's name.
 * Ranks 1 to 3 are shown as cup images, other ranks as text, and ranks of 10 or lower are drawn in
 * red.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GetAppointMatchResult;
import com.elrenix.elrenix.bean.GetMatchResult;

import java.util.List;

public class RankLeftAdapter extends BaseAdapter {
    private Context context;
    private List<GetMatchResult.DataEntity> list;
    private List<GetAppointMatchResult.DataEntity> lists;
    /**
     * The first constructor keeps this default of "0", so it reads from list; the second
     * constructor sets lists and its own type.
     */
    private String type = "0";

    public RankLeftAdapter(Context context, List<GetMatchResult.DataEntity> list) {
        this.context = context;
        this.list = list;
    }

    public RankLeftAdapter(Context context, List<GetAppointMatchResult.DataEntity> lists, String type) {
        this.context = context;
        this.lists = lists;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Uses list only when the type is "0" and list is set; in every other case it counts
        // lists. getItem follows the same rule.
        if (type.equals("0") && list != null) {
            return list.size();
        } else {
            return lists.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (type.equals("0") && list != null) {
            return list.get(position);
        } else {
            return lists.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHold viewHold;
        if (v == null) {
            viewHold = new ViewHold();
            v = LayoutInflater.from(context).inflate(R.layout.item_rank_left, null);
            viewHold.textView = (TextView) v.findViewById(R.id.left_container_textview0);
            viewHold.img_cup = (ImageView) v.findViewById(R.id.left_container_img);
            viewHold.tv_name = v.findViewById(R.id.tv_name);
            v.setTag(viewHold);
        } else {
            viewHold = (ViewHold) v.getTag();
        }

        // Even positions are white and odd positions gray, set on every call so recycled rows take
        // the colour of their new position.
        if (position % 2 == 0) {
            v.setBackgroundColor(Color.WHITE);

        } else {
            v.setBackgroundResource(R.color.bgGray);

        }

        // Only "0" and "1" bind the name and rank; any other type changes nothing beyond the
        // background.
        switch (type) {
            case "0":
                viewHold.tv_name.setText(list.get(position).getName());
                // The rank string is parsed as an integer, so it must be numeric text. For
                // example, "7" is drawn red and "11" black.
                if (Integer.parseInt(list.get(position).getRank()) <= 10) {
                    viewHold.textView.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    viewHold.textView.setTextColor(context.getResources().getColor(R.color.textBlack));
                }
                // Ranks "1", "2" and "3" hide the number and show a cup; any other rank shows the
                // number and hides the cup. Each branch sets both visibilities so a recycled row
                // does not keep the previous state.
                if (list.get(position).getRank().equals("1")) {
                    viewHold.textView.setVisibility(View.GONE);
                    viewHold.img_cup.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup1);
                } else if (list.get(position).getRank().equals("2")) {
                    viewHold.textView.setVisibility(View.GONE);
                    viewHold.img_cup.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup2);

                } else if (list.get(position).getRank().equals("3")) {
                    viewHold.textView.setVisibility(View.GONE);
                    viewHold.img_cup.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup3);

                } else {
                    viewHold.textView.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setVisibility(View.GONE);
                    viewHold.textView.setText(list.get(position).getRank());
                }
                break;

            case "1":
                viewHold.tv_name.setText(lists.get(position).getName());
                // Same colour rule as type "0", but applied to getAllRank from the second source.
                if (Integer.parseInt(lists.get(position).getAllRank()) <= 10) {
                    viewHold.textView.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    viewHold.textView.setTextColor(context.getResources().getColor(R.color.textBlack));
                }

                // Same cup-or-number choice as type "0", driven by getAllRank.
                if (lists.get(position).getAllRank().equals("1")) {
                    viewHold.textView.setVisibility(View.GONE);
                    viewHold.img_cup.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup1);
                } else if (lists.get(position).getAllRank().equals("2")) {
                    viewHold.textView.setVisibility(View.GONE);
                    viewHold.img_cup.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup2);

                } else if (lists.get(position).getAllRank().equals("3")) {
                    viewHold.textView.setVisibility(View.GONE);
                    viewHold.img_cup.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup3);

                } else {
                    viewHold.textView.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setVisibility(View.GONE);
                    viewHold.textView.setText(lists.get(position).getAllRank());
                }
                break;


        }


        return v;
    }

    /**
     * Cached in each row's tag so recycled rows skip the view lookups.
     */
    static class ViewHold {
        TextView textView, tv_name;
        ImageView img_cup;

    }

}
